/*
 * Keeps the login popup's controls in step with its phone field. After each edit, the clear button
 * shows only when text is present, and the login button turns active only for a valid mobile
 * number.
 */
package com.fendetia.facesdk.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.Utils;

final class LoginPhoneWatcher
  implements TextWatcher
{
  private PopLoginView loginView;

  LoginPhoneWatcher(PopLoginView view)
  {
    loginView = view;
  }

  @Override
  public final void afterTextChanged(Editable editable)
  {
    if (editable.length() == 0)
      loginView.clearButton.setVisibility(View.GONE);
    else
      loginView.clearButton.setVisibility(View.VISIBLE);
    // Validation takes the internationalSMS right into account. The button is gated by
    // clickability and text color, not by setEnabled.
    if (Utils.isMobileNO(String.valueOf(editable), Utils.appActionRight(loginView.context, "internationalSMS")))
    {
      loginView.loginButton.setTextColor(loginView.getResources().getColor(MResource.getIdByName(loginView.context, "color", "s_color_font_darkbule")));
      loginView.loginButton.setClickable(true);
    }
    else
    {
      loginView.loginButton.setTextColor(loginView.getResources().getColor(MResource.getIdByName(loginView.context, "color", "s_color_font_hightlight_disable")));
      loginView.loginButton.setClickable(false);
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence sequence, int start, int count, int after)
  {
  }

  @Override
  public final void onTextChanged(CharSequence sequence, int start, int before, int count)
  {
  }
}
