/*
 * Sign-in and sign-up form that switches between the two modes with one button and submits through
 * AccountService with RxJava. A submit validates the fields, shows BaseFragment's progress over
 * the form, then calls login or register, keeping the subscription in disposables. A successful
 * login stores the token in AuthSession and the credentials in Config, then calls the router's
 * c(), or f() when a g_2 argument was supplied. A successful registration only shows a message.
 */
package com.cytabex.vpntube.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.cytabex.vpntube.App;
import com.cytabex.vpntube.Config;
import com.cytabex.vpntube.R;
import com.cytabex.vpntube.a0.AccountService;
import com.cytabex.vpntube.api.AccountServiceProvider;
import com.cytabex.vpntube.a0.u.Credentials;
import com.cytabex.vpntube.a0.w.AuthResponse;
import com.cytabex.vpntube.common.BackHandler;
import com.cytabex.vpntube.data.session.AuthSession;
import com.cytabex.vpntube.util.AppUtils;
import com.cytabex.vpntube.util.SchedulerTransformers;

import ads.util.ApiError;
import ads.util.ApiErrorCode;

import io.reactivex.Observable;

import k.a.a.f_2;
import k.a.a.g_2;

/**
 * A login screen that offers login via email/password.
 */
public class LoginOrRegisterFragment extends BaseFragment implements BackHandler {

  /**
   * Passed to setContentView, so showProgress hides this whole form while a request runs.
   */
  @BindView(R.id.login_form)
  protected View mLoginFormView;

  @BindView(R.id.email)
  protected AutoCompleteTextView mEmailView;
  @BindView(R.id.password)
  protected EditText mPasswordView;
  /**
   * Shown only in register mode, where its text must equal the password.
   */
  @BindView(R.id.confirm_password)
  protected EditText mConfirmPasswordView;
  @BindView(R.id.btn_go_to_signin_or_signup)
  protected Button mBtnGoToSignupOrSignin;
  @BindView(R.id.email_sign_in_button)
  protected Button mEmailSignInButton;

  private static final String ARG_PARAM1 = "param1";
  /**
   * Read from the ARG_PARAM1 argument in onCreate; null when there are no arguments, which makes a
   * successful login call c() instead of f().
   */
  private g_2 sessionArg;
  /**
   * True for sign-in, false for registration; it picks the request and whether the confirm field
   * is checked.
   */
  private boolean loginMode = true;

  public LoginOrRegisterFragment() {
    // Required empty public constructor
  }

  private void clearFieldFocus() {
    if (mEmailView != null && mEmailView.isFocused())
      mEmailView.clearFocus();
    if (mPasswordView != null && mPasswordView.isFocused())
      mPasswordView.clearFocus();
    if (mConfirmPasswordView != null && mConfirmPasswordView.isFocused())
      mConfirmPasswordView.clearFocus();
  }

  /**
   * Needs the bound views, so it can only run after ButterKnife.bind in onCreateView. In login
   * mode the confirm field is GONE; in register mode it is VISIBLE.
   */
  private void setLoginMode(boolean mode) {
    loginMode = mode;
    if (mode) {
      mConfirmPasswordView.setVisibility(View.GONE);
      mBtnGoToSignupOrSignin.setText(this.getString(R.string.action_sign_up));
      mEmailSignInButton.setText(this.getString(R.string.login));
    } else {
      mConfirmPasswordView.setVisibility(View.VISIBLE);
      mBtnGoToSignupOrSignin.setText(this.getString(R.string.action_sign_in_register));
      mEmailSignInButton.setText(this.getString(R.string.register));
    }
  }

  /**
   * Attempts to sign in or register the account specified by the login form.
   * If there are form errors (invalid email, missing fields, etc.), the
   * errors are presented and no actual submit attempt is made.
   */
  private void attemptSubmit() {

    // Store values at the time of the login attempt.
    String email = mEmailView.getText().toString();
    String password = mPasswordView.getText().toString();
    String confirmPassword = mConfirmPasswordView.getText().toString();

    boolean cancel = false;
    View focusView = null;

    // Check for a valid password, if the user entered one.
    if (!TextUtils.isEmpty(password) && !isValidPassword(password)) {
      // An empty password is not flagged here, since the submit button is only enabled when both
      // fields are non-empty.
      mPasswordView.setError(getString(R.string.error_invalid_password));
      focusView = mPasswordView;
      cancel = true;
    } else if (!loginMode && !password.equals(confirmPassword)) {
      // Checked only when the password itself passed, so at most one password error shows;
      // "abcdef" against "abcdeg" lands here in register mode.
      mConfirmPasswordView.setError(getString(R.string.error_passwords_doesnt_match));
      focusView = mConfirmPasswordView;
      cancel = true;
    }

    // Check for a valid email address.
    if (TextUtils.isEmpty(email)) {
      // Email checks run after the password checks and overwrite focusView, so when both are wrong
      // the email field gets focus.
      mEmailView.setError(getString(R.string.error_field_required));
      focusView = mEmailView;
      cancel = true;
    } else if (!isValidEmail(email)) {
      // isValidEmail only looks for an '@', so "a@" passes and "ab" fails.
      mEmailView.setError(getString(R.string.error_invalid_email));
      focusView = mEmailView;
      cancel = true;
    }

    if (cancel) {
      // There was an error; don't attempt login and focus the first
      // form field with an error.
      focusView.requestFocus();
    } else {
      // Show a progress spinner, and kick off a background task to
      // perform the user login attempt.
      showProgress(true);
      clearFieldFocus();

      Credentials credentials = new Credentials();
      credentials.email = email;
      credentials.password = password;

      AppUtils.prepareForAuth();

      final AuthSession authSession = AuthSession.getInstance();

      final AccountService accountService = AccountServiceProvider.getInstance();

      if (loginMode) {
        // doOnSubscribe marks the session as authenticating when the chain is subscribed.
        // doOnComplete and doOnError both hide the progress, and doOnError runs before the error
        // subscriber, so onAuthError only has to show the message.
        disposables.add(
            accountService.login(credentials)
                .doOnSubscribe(disposable -> authSession.setAuthInProgress(true))
                .compose(SchedulerTransformers.applySchedulers())
                .doOnComplete(this::onSignupRequestComplete)
                .doOnError(this::onLoginRequestError)
                .subscribe(
                    authResponse -> {
                      onAuthSuccess(authSession, credentials, authResponse);
                    },
                    throwable -> {
                      onAuthError(credentials, throwable);
                    }
                )
        );
      } else {
        // No auth-in-progress flag is set for registration. Progress is hidden by the doOnComplete
        // and doOnError steps, and the form stays in register mode after success.
        disposables.add(
            accountService.register(credentials)
                .compose(SchedulerTransformers.applySchedulers())
                .doOnComplete(this::onLoginRequestComplete)
                .doOnError(this::hideProgressOnError)
                .subscribe(
                    this::showSignupSuccess,
                    this::onSignupError
                )
        );
      }
    }
  }

  /**
   * In register mode, back returns to login mode and stays on this screen; only in login mode is
   * it passed to the router.
   */
  @Override
  public void onBackPressed() {
    if (!loginMode)
      setLoginMode(true);
    else {
      App.getInstance().getRouter().c();
    }
  }

  private f_2 getAuthManager() {
    return App.getInstance().getRouter();
  }

  private boolean isValidEmail(String email) {
    return email.contains("@");
  }

  /**
   * Length 6 or more passes, so "12345" fails and "123456" passes.
   */
  private boolean isValidPassword(String password) {
    return password.length() >= 6;
  }

  private void showSignupSuccess(Credentials credentials) throws Exception {
    Snackbar.make(mEmailView, R.string.message_register_success, Snackbar.LENGTH_LONG).show();
  }

  /**
   * Tries to read an ApiError first. The account-exists code gets a dedicated message and focuses
   * the email field, and any other API error shows the server's message. Anything else shows the
   * exception message, or "Unexpected error" when that is null or empty, and is logged.
   */
  private void onSignupError(Throwable e) throws Exception {

    ApiError error = AppUtils.parseApiError(e);
    if (error != null) {
      if (error.getCode() == ApiErrorCode.ACCOUNT_ALREADY_EXISTS.getCode()) {
        Snackbar.make(mEmailView, R.string.error_email_is_taken, Snackbar.LENGTH_LONG).show();
        mEmailView.requestFocus();
      } else {
        Snackbar.make(mEmailView, error.getMessage(), Snackbar.LENGTH_LONG).show();
      }
    } else {
      String errorMessage = e.getMessage();
      if (TextUtils.isEmpty(errorMessage)) {
        errorMessage = "Unexpected error";
      }
      Snackbar.make(mEmailView, errorMessage, Snackbar.LENGTH_LONG).show();
      logger.error("Unexpected error occurred when tried to create an account", e);
    }
  }

  /**
   * Hooked to the login chain's doOnComplete.
   */
  private void onSignupRequestComplete() throws Exception {
    showProgress(false);
  }

  /**
   * Hooked to the register chain's doOnError, before onSignupError shows the message.
   */
  private void hideProgressOnError(Throwable throwable) throws Exception {
    showProgress(false);
  }
  //========================== LOGIN TASK CALLBACKS =========================================

  private void onLoginRequestError(Throwable e) throws Exception {
    // Hooked to the login chain's doOnError, before onAuthError shows the message.
    showProgress(false);
  }

  /**
   * A null response changes nothing: the token is not stored and no navigation happens; only an
   * error is logged.
   */
  private void onAuthSuccess(AuthSession authSession, Credentials credentials,
      AuthResponse authResponse) throws Exception {
    if (authResponse != null) {
      authSession.setAccessToken(authResponse.accessToken);
      authSession.setTokenType(authResponse.tokenType);

      Config.setEmail(credentials.email);
      Config.setPassword(credentials.password);
      logger.debug("User successfully logged-in. AuthResponse: %s", authResponse);
      if (sessionArg == null)
        getAuthManager().c();
      else
        getAuthManager().f(sessionArg);

    } else {
      logger.error("Auth token returns null body");
    }
  }

  private void onAuthError(Credentials credentials, Throwable e) throws Exception {
    ApiError error = AppUtils.parseApiError(e);
    if (error != null) {
      // The HTTP status is compared as the string "401". Any other status, or an error that isn't
      // an ApiError, gets the generic message.
      if (error.getHttpStatus().equals("401")) {
        logger.error("Authentication failed with credentials: Username: \"%s\"",
            credentials.email, e);
        Snackbar.make(mEmailView, "Username or password is wrong.", Snackbar.LENGTH_LONG).show();
      } else {
        Snackbar.make(mEmailView, "Couldn't sign-in. Something went wrong.", Snackbar.LENGTH_LONG).show();
        logger.error("Error while logging-in user. Username: \"%s\"",
            credentials.email,
            e);
      }
    } else {
      Snackbar.make(mEmailView, "Couldn't sign-in. Something went wrong.", Snackbar.LENGTH_LONG).show();
      logger.error("Error while logging-in user. Username: \"%s\"",
          credentials.email,
          e);
    }
  }

  /**
   * Hooked to the register chain's doOnComplete.
   */
  private void onLoginRequestComplete() throws Exception {
    showProgress(false);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      sessionArg = (g_2)getArguments().getSerializable(ARG_PARAM1);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View contentView = inflater.inflate(R.layout.fragment_sign_in_or_sign_up, container, false);
    ButterKnife.bind(this, contentView);

    // Login mode is set first; onViewStateRestored, which runs later, can switch to the saved
    // mode.
    setContentView(mLoginFormView);
    setLoginMode(true);

    // Enable Login Button only if fields are filled
    Observable<CharSequence> emailTextObservable = e.b.a.d.a.a(mEmailView);
    Observable<CharSequence> passwordTextObservable = e.b.a.d.a.a(mPasswordView);

    // combineLatest emits only after both observables have emitted once, then on each change. The
    // button is enabled only while both texts are non-empty; for example, email "a" with an empty
    // password gives false.
    disposables.add(
        Observable.combineLatest(emailTextObservable, passwordTextObservable,
            (CharSequence email, CharSequence password) -> {
              return (email.length() > 0 && password.length() > 0);
            }
        ).subscribe(mEmailSignInButton::setEnabled)
    );

    disposables.add(
        e.b.a.c.a.a(mEmailSignInButton).subscribe(this::onSignInClicked)
    );

    disposables.add(
        e.b.a.c.a.a(mBtnGoToSignupOrSignin).subscribe(this::onToggleModeClicked)
    );

    // Keeps this fragment instance across configuration changes, so fields such as loginMode and
    // sessionArg persist along with the saved state.
    setRetainInstance(true);

    return contentView;
  }

  private void onToggleModeClicked(Object o) throws Exception {
    setLoginMode(!loginMode);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Saved so a recreated fragment reopens in the same mode.
    outState.putBoolean("loginMode", loginMode);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
    // Null on first creation, leaving the login mode set in onCreateView.
    if (savedInstanceState != null) {
      setLoginMode(savedInstanceState.getBoolean("loginMode"));
    }
    super.onViewStateRestored(savedInstanceState);
  }

  private void onSignInClicked(Object o) throws Exception {
    attemptSubmit();
  }

  // ===================== Logger ===================================

  @Override
  public String getLogTag() {
    return "LoginOrRegisterFragment";
  }
}
