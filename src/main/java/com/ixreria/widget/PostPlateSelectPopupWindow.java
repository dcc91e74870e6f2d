/*
 * Bottom action sheet built as a DialogFragment. onCreateDialog inflates three option buttons and
 * a cancel button into a styled Dialog, pins its window to the bottom of the screen at full
 * display width, and lets a touch outside cancel it. Each option click hands the clicked view to
 * the listener registered with setOnItemClickListener and then dismisses, so the receiver tells
 * the options apart by view id. Cancel dismisses without notifying anyone.
 */
package com.ixreria.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ixreria.client.R;

public class PostPlateSelectPopupWindow extends DialogFragment {

    private OnActionSheetItemClickListener listener;

    /**
     * Creates the fragment with no arguments; the listener has to be set separately through
     * setOnItemClickListener.
     */
    public static PostPlateSelectPopupWindow newInstance() {
        PostPlateSelectPopupWindow frag = new PostPlateSelectPopupWindow();
        return frag;
    }


    /**
     * Returns the currently registered listener, or null if setOnItemClickListener was never
     * called.
     */
    public OnActionSheetItemClickListener OnItemSelectListener() {
        return listener;
    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BaseActionSheet);
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v = inflater.inflate(R.layout.popupwindow_post_plate_select, null, false);

        Button show_order = (Button) v.findViewById(R.id.btn_post_show_order);
        show_order.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The null check lets the sheet work with no listener registered; the click still
                // dismisses it.
                if (listener != null)
                    listener.OnActionSheetItemClick(v);
                dismiss();
            }
        });

        Button show_tips = (Button) v.findViewById(R.id.btn_post_show_tips);
        show_tips.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.OnActionSheetItemClick(v);
                dismiss();
            }
        });

        Button show_help = (Button) v.findViewById(R.id.btn_post_show_help);
        show_help.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.OnActionSheetItemClick(v);
                dismiss();
            }
        });

        Button cancel = (Button) v.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();
        // Bottom gravity combined with the display width makes the dialog span the screen edge to
        // edge along the bottom.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = display.getWidth();
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    /**
     * Receives the clicked option button itself, for example the one whose id is
     * btn_post_show_tips.
     */
    public interface OnActionSheetItemClickListener {
        void OnActionSheetItemClick(View view);
    }


    public void setOnItemClickListener(OnActionSheetItemClickListener listener) {
        this.listener = listener;
    }

}
