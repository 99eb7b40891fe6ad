/*
 * Singleton holding a shared Application reference and constant IDs and keys for WX, QQ and
 * SHANYAN.
 */
package com.selredex.app.activity.login

import android.app.Application

object ThirdLibInterface{
   /**
    * Starts null, so any reader must handle the case where no Application has been assigned yet.
    */
   var context:Application?=null

   fun init(context: Application,debug:Boolean=false,channel:String="test"){

   }

   const val WX_SECRET = "YOUR_WX_SECRET"

   const val QQ_SECRET = "YOUR_QQ_SECRET"

   const val WX_ID = "YOUR_WX_APP_ID"

   const val QQ_ID = "YOUR_QQ_APP_ID"

   /** 闪验*/
   const val SHANYAN_APPID = "YOUR_SHANYAN_APP_ID"
   const val SHANYAN_KEY = "YOUR_SHANYAN_KEY"

}
