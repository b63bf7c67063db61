// Stand-in for the IM library's ListPickerDialog. Plain stand-in written for this app (no network).
package com.tencent.qcloud.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Stand-in for the IM library's ListPickerDialog: a dialog listing choices; a tap reports the
 * chosen index to the listener and closes the dialog.
 */
public class ListPickerDialog extends DialogFragment {

    private static final String ARG_LIST = "list";

    private DialogInterface.OnClickListener listener;

    public void show(String[] list, FragmentManager fragmentManager, DialogInterface.OnClickListener listener) {
        Bundle args = new Bundle();
        args.putStringArray(ARG_LIST, list);
        setArguments(args);
        this.listener = listener;
        show(fragmentManager, "ListPickerDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] list = getArguments() == null ? null : getArguments().getStringArray(ARG_LIST);
        return new AlertDialog.Builder(getActivity())
                .setItems(list == null ? new String[0] : list, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onClick(dialog, which);
                        }
                    }
                })
                .create();
    }
}
