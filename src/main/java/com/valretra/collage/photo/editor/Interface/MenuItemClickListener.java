/*
 * Callback interface that hands the clicked view and its integer position to whoever registered
 * it.
 */
package com.valretra.collage.photo.editor.Interface;

import android.view.View;

public interface MenuItemClickListener {

    void onItemClick(View v, int position);

}
