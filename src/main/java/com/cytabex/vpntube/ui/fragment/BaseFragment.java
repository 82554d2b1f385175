/*
 * Base for the app's fragments: it owns one RxJava CompositeDisposable per fragment lifetime,
 * created in onCreate, cleared in onStop and disposed in onDestroy. It also cross-fades a content
 * view against an optional progress bar. Subclasses must call setContentView, and have
 * mProgressView bound, before showProgress has any effect.
 */
package com.cytabex.vpntube.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.cytabex.vpntube.R;
import com.cytabex.vpntube.common.BackHandler;
import com.cytabex.vpntube.logging.HasLogger;
import com.cytabex.vpntube.logging.Logger;
import com.cytabex.vpntube.logging.LoggerFactory;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseFragment extends Fragment implements BackHandler, HasLogger {

    /**
     * Bound as optional, so it stays null when the layout has no progress view.
     */
    @BindView(R.id.progress)
    protected ProgressBar mProgressView;

    protected View contentView;
    protected final Logger logger = LoggerFactory.getLogger(this);
    /**
     * Null before onCreate and after onDestroy; adding to it outside that span throws
     * NullPointerException.
     */
    protected CompositeDisposable disposables;

    protected void setContentView(View contentView) {
        this.contentView = contentView;
    }

    /**
     * Shows the progress UI and hides the content view.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    protected void showProgress(final boolean show) {
        // Does nothing unless both views are set. With show true the content goes GONE and fades
        // to alpha 0, while the progress bar becomes VISIBLE and fades to 1; false does the
        // reverse.
        if (contentView == null || mProgressView == null)
            return;

        int animTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        contentView.setVisibility(show ? View.GONE : View.VISIBLE);
        contentView.animate().setDuration(animTime).alpha(
                show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Re-applies the final visibility once the fade ends.
                contentView.setVisibility(show ? View.GONE : View.VISIBLE);
            }
        });

        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mProgressView.animate().setDuration(animTime).alpha(
                show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposables = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logger.info("onDestroy");
        disposables.dispose();
        disposables = null;
    }

    @Override
    public void onStop() {
        logger.info("onStop");
        // clear, unlike dispose, ends the current subscriptions but still accepts new ones if the
        // fragment starts again.
        disposables.clear();
        super.onStop();
    }
}
