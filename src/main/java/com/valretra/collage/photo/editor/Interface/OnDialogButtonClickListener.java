package com.valretra.collage.photo.editor.Interface;

public interface OnDialogButtonClickListener {
    /**
     * This method will be invoked when a button in the dialog is clicked.
     *
     */
    void onPositiveButtonClicked();

    /**
     * Invoked when the dialog's negative button is clicked; no arguments are passed.
     */
    void onNegativeButtonClicked();
}
