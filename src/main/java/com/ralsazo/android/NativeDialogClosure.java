/*
 * Builds and shows a yes/no/alternate alert dialog when run, after NativeDialog.Show posts it to
 * the Unity activity's UI thread. Each button and a cancellation send one fixed code (0 yes, 1 no,
 * 2 alt, 3 cancel) to the object and method in NativeDialog's static callback names. Those names
 * are read at click time, not at construction.
 */
package com.ralsazo.android;

import android.app.AlertDialog;
import android.content.DialogInterface;

class NativeDialogClosure implements Runnable
{
    /**
     * The texts are captured at construction so they are still available when run executes later
     * on the UI thread.
     */
    private final String title;
    private final String message;
    private final String yesButtonText;
    private final String noButtonText;
    private final String altButtonText;

    NativeDialogClosure(String title, String message, String yesButtonText, String noButtonText, String altButtonText) {
        this.title          = title;
        this.message        = message;
        this.yesButtonText  = yesButtonText;
        this.noButtonText   = noButtonText;
        this.altButtonText  = altButtonText;
    }

    public void run()
    {
        //Display the alert UI to the user
        new AlertDialog.Builder(Extension.GetUnityActivity())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(yesButtonText, new DialogInterface.OnClickListener() {
                // whichButton is ignored because each listener is bound to a single button.
                public void onClick(DialogInterface dialog, int whichButton) {
                    Extension.SendMessage(NativeDialog.CallbackGameObjectName, NativeDialog.CallbackMethodName, NativeDialog.YesCallbackValue);
                }
            })
            .setNegativeButton(noButtonText, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    Extension.SendMessage(NativeDialog.CallbackGameObjectName, NativeDialog.CallbackMethodName, NativeDialog.NoCallbackValue);
                }
            })
            .setNeutralButton(altButtonText, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    Extension.SendMessage(NativeDialog.CallbackGameObjectName, NativeDialog.CallbackMethodName, NativeDialog.AltCallbackValue);
                }
            })
            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                // Fires when the dialog is cancelled, for example with the back key, rather than
                // closed by a button.
                public void onCancel(DialogInterface dialog) {
                    Extension.SendMessage(NativeDialog.CallbackGameObjectName, NativeDialog.CallbackMethodName, NativeDialog.CancelCallbackValue);
                }
            }).show();
    }
}
