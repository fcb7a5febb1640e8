/*
 * Click listener that forwards any click on its view to FirstActivity.openListPage, whichever view
 * was clicked.
 */
package com.android.yxcz.login;

import android.view.View;

final class ListProClickListener implements View.OnClickListener {
   private FirstActivity activity;

   ListProClickListener(FirstActivity activity)
   {
     this.activity = activity;
   }

   public final void onClick(View view)
   {
     this.activity.openListPage();
   }
 }
