/*
 * Single-method callback that passes a clicked view and its integer position.
 */
package com.valretra.collage.photo.editor.Interface;

import android.view.View;

public interface stickersMenuItemClickListener {

    void onItemClick(View v, int position);

}
