/*
 * Reacts to edits of the registration phone field. It toggles the clear button, records the text
 * for RegistCodeWatcher, and sets the send-code and register buttons by whether the text is a
 * valid mobile number under the internationalSMS right.
 */
package com.fendetia.facesdk.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.Utils;

final class RegistPhoneWatcher
  implements TextWatcher
{
  private PopRegistView registView;

  RegistPhoneWatcher(PopRegistView view)
  {
    registView = view;
  }

  @Override
  public final void afterTextChanged(Editable editable)
  {
    if (editable.length() == 0)
      registView.btn_rbclear.setVisibility(View.GONE);
    else
      registView.btn_rbclear.setVisibility(View.VISIBLE);
    // The text is stored before the checks so that RegistCodeWatcher sees the latest phone text.
    registView.r_edphonetexting = editable.toString();
    // A valid number with a four-character code makes both send-code and register active.
    if ((Utils.isMobileNO(String.valueOf(editable), Utils.appActionRight(registView.context, "internationalSMS"))) && (registView.codetexting.length() == 4))
    {
      registView.r_regist.setTextColor(registView.getResources().getColor(MResource.getIdByName(registView.context, "color", "s_color_font_darkbule")));
      registView.r_regist.setClickable(true);
      registView.btn_identifycode.setBackgroundDrawable(registView.getResources().getDrawable(MResource.getIdByName(registView.context, "drawable", "superid_common_confirm_btn_normal")));
      registView.btn_identifycode.setEnabled(true);
    }
    else if (Utils.isMobileNO(String.valueOf(editable), Utils.appActionRight(registView.context, "internationalSMS")))
    {
      // A valid number whose code is not yet four characters enables only send-code; register
      // keeps whatever state it had.
      registView.btn_identifycode.setBackgroundDrawable(registView.getResources().getDrawable(MResource.getIdByName(registView.context, "drawable", "superid_common_confirm_btn_normal")));
      registView.btn_identifycode.setEnabled(true);
    }
    else
    {
      // An invalid or empty number disables both send-code and register.
      registView.btn_identifycode.setBackgroundDrawable(registView.getResources().getDrawable(MResource.getIdByName(registView.context, "drawable", "superid_common_confirm_btn_normal_disable")));
      registView.btn_identifycode.setEnabled(false);
      registView.r_regist.setTextColor(registView.getResources().getColor(MResource.getIdByName(registView.context, "color", "s_color_font_hightlight_disable")));
      registView.r_regist.setClickable(false);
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
