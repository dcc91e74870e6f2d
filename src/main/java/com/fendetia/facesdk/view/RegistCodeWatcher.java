/*
 * Makes the registration popup's register button clickable when the code field holds exactly four
 * characters and the phone check passes. It also records the code text for RegistPhoneWatcher.
 */
package com.fendetia.facesdk.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.fendetia.facesdk.activity.Aty_FaceDetect;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.Utils;

final class RegistCodeWatcher
  implements TextWatcher
{
  private PopRegistView registView;

  RegistCodeWatcher(PopRegistView view)
  {
    registView = view;
  }

  @Override
  public final void afterTextChanged(Editable editable)
  {
    registView.codetexting = editable.toString();
    // The phone is re-checked only when Aty_FaceDetect.isphonenull is set and the field's text
    // fails validation; then the last recorded phone text decides. In every other case the phone
    // counts as valid.
    boolean phoneValid = Aty_FaceDetect.isphonenull
        && !Utils.isMobileNO(registView.phoneEdit.getText().toString(), Utils.appActionRight(registView.context, "internationalSMS"))
        ? Utils.isMobileNO(registView.r_edphonetexting, Utils.appActionRight(registView.context, "internationalSMS")) : true;
    // For example, "123" or "12345" leave register unclickable, while "1234" makes it clickable if
    // the phone check passed.
    if (editable.length() == 4 && phoneValid)
    {
      registView.r_regist.setTextColor(registView.getResources().getColor(MResource.getIdByName(registView.context, "color", "s_color_font_darkbule")));
      registView.r_regist.setClickable(true);
    }
    else
    {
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
