/*
 * Extends the base binding, so R.id.progress is bound first and optionally. It then binds the
 * form's fields, each as required, so a layout missing any of these ids fails with an exception
 * instead of leaving a null field. unbind is inherited and clears only mProgressView.
 */
package com.cytabex.vpntube.ui.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.cytabex.vpntube.R;

public class LoginOrRegisterFragment_ViewBinding extends BaseFragment_ViewBinding {
  public LoginOrRegisterFragment_ViewBinding(LoginOrRegisterFragment fragment, View view) {
    super(fragment, view);

    fragment.mEmailView = Utils.findRequiredViewAsType(view, R.id.email, "field 'mEmailView'", AutoCompleteTextView.class);
    fragment.mPasswordView = Utils.findRequiredViewAsType(view, R.id.password, "field 'mPasswordView'", EditText.class);
    fragment.mConfirmPasswordView = Utils.findRequiredViewAsType(view, R.id.confirm_password, "field 'mConfirmPasswordView'", EditText.class);
    // Bound as a plain View with no cast, since the form is only shown and hidden.
    fragment.mLoginFormView = Utils.findRequiredView(view, R.id.login_form, "field 'mLoginFormView'");
    fragment.mBtnGoToSignupOrSignin = Utils.findRequiredViewAsType(view, R.id.btn_go_to_signin_or_signup, "field 'mBtnGoToSignupOrSignin'", Button.class);
    fragment.mEmailSignInButton = Utils.findRequiredViewAsType(view, R.id.email_sign_in_button, "field 'mEmailSignInButton'", Button.class);
  }
}
