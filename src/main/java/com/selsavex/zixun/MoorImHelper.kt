/*
 * Keeps all its state in the companion, so one pending-chat flag and one unread listener serve the
 * whole process. Asking for the chat without the storage and microphone permissions sets
 * chatPending and requests them. Once they are granted, a later initIm or a return from the
 * settings screen opens the chat and clears the flag. Unread counts are read from the 7moor chat
 * manager on demand and pushed to the listener set last.
 */
package com.selsavex.zixun

import android.Manifest
import android.app.Activity
import android.content.Intent
import com.m7.imkfsdk.chat.ChatActivity
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * The customer-service chat (7moor): asks for the permissions it needs, opens the chat screen and
 * passes the count of unread service messages on.
 */
class MoorImHelper {

    companion object {
        /**
         * The request code used for the permission request and checked again in
         * onPermissionsDenied.
         */
        const val REQUEST_IM_PERMISSIONS = 158
        private val PERMISSIONS = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)

        private var unreadListener: OnUnreadListener? = null
        private var chatPending = false

        interface OnUnreadListener {
            fun onUnread(unReadCount: Int)
        }

        @JvmStatic
        fun initIm(activity: Activity) {
            // Without the permissions this only asks for them. With them, it opens the chat only
            // when one was waiting, so calling it at other times does nothing.
            if (!EasyPermissions.hasPermissions(activity, *PERMISSIONS)) {
                EasyPermissions.requestPermissions(activity, "", REQUEST_IM_PERMISSIONS, *PERMISSIONS)
            } else if (chatPending) {
                startChat(activity, null)
            }
        }

        /** Opens the chat once the permissions are granted; asks for them first when they are not. */
        @JvmStatic
        fun startChat(activity: Activity, callbacks: EasyPermissions.PermissionCallbacks?) {
            if (EasyPermissions.hasPermissions(activity, *PERMISSIONS)) {
                // Cleared before starting, so a later initIm or a return from settings does not
                // open a second chat.
                chatPending = false
                activity.startActivity(Intent(activity, ChatActivity::class.java))
            } else {
                chatPending = true
                initIm(activity)
            }
        }

        /** Back from the system settings: a chat that waited for the permissions opens now. */
        @JvmStatic
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity, callbacks: EasyPermissions.PermissionCallbacks?) {
            if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE && chatPending
                    && EasyPermissions.hasPermissions(activity, *PERMISSIONS)) {
                startChat(activity, callbacks)
            }
        }

        /** A permission turned down for good sends the user to the app's settings. */
        @JvmStatic
        fun onPermissionsDenied(requestCode: Int, perms: List<String>, activity: Activity, callbacks: EasyPermissions.PermissionCallbacks) {
            if (requestCode == REQUEST_IM_PERMISSIONS && EasyPermissions.somePermissionPermanentlyDenied(activity, perms)) {
                AppSettingsDialog.Builder(activity).build().show()
            }
        }

        @JvmStatic
        fun setUnreadListener(listener: OnUnreadListener?) {
            unreadListener = listener
        }

        @JvmStatic
        fun requestUnreadCount() {
            // Nothing happens while no listener is set.
            unreadListener?.onUnread(com.moor.imkf.IMChatManager.getInstance().msgUnReadCount)
        }
    }
}
