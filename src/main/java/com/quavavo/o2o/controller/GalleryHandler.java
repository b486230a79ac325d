/*
 * Claims only paths that begin with /tuku/ and starts a gallery screen itself, instead of
 * returning an intent. The path is sorted by substring into four kinds, tested in a fixed order:
 * gongzhuang, tags, tag, then html. Each kind sets a GalleryType. The first three may also send a
 * menu number taken from after the last dash, and html sends a picture id to
 * GalleryBrowseActivity. A /tuku/ path that fits none of these is left unhandled so HandleUtil can
 * fall back to its host rules.
 */
package com.quavavo.o2o.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.ui.imgs.TuKu.model.IGalleryModel;
import com.quavavo.o2o.ui.imgs.TuKu.view.impl.GalleryBrowseActivity;

/**
 * Gallery 相关的URL供Deeplink?
 */
public class GalleryHandler implements IUriHandler {
    @Override
    public IUHResult handUrl(Context context, Uri uri, Bundle extras) {
        // The result starts with handed false, so each early return leaves the URL for the next
        // handler. Its intent is never set, so HandleUtil.handUri starts nothing more after this
        // handler has launched a screen.
        IUHResult huResult = new IUHResult();
        // "/tuku/jiaju/zgjm/bwzzz/tag17-20378"
        // "/tuku/jiaju/zgjm/bwzzz"

        // "/tuku/jiaju/zgjm/bwzzz/html/obj/XM-202617" 详情
        //  /tuku/jiaju/zgjm/bwzzz/html/obj/photobuy
        // "/tuku/jiaju/baidang/xxj"
        // "/tuku/htmv/htmv201512011672532154_8847_2.html"
        //   /tuku/jiaju/baidang/xxj/gn-tags30in-jt1186
        //   /tuku/jiaju/baidang/xxj/gn-tags40-jt1187
        //   /tuku/tags30in-jt1186
        if (context == null || uri == null || uri.getPath() == null || !uri.getPath().matches("^/tuku/.*$")) {
            return huResult;
        }

        Log.d("PATH", uri.getPath());

        Intent intent = new Intent();
        // Marked handled up front, and only the final else branch clears it again.
        huResult.handed = true;

        String pathTmp = uri.getPath();
        if (uri.getPath().contains("gongzhuang")) {
            intent.putExtra("GalleryType", IGalleryModel.GalleryType.GZT);
            intent.setAction("com.quavavo.o2o.action.quavavo_gallery");
            // The guard requires at least one character after the last dash, otherwise no
            // MENU_TYPE is sent. With the guard met, slashes are stripped, the path is split on
            // dashes, and letters are removed from the last piece.
            if (pathTmp.contains("-") && pathTmp.lastIndexOf("-") + 1 < pathTmp.length()) {
                String id = uri.getPath().replaceAll("/", "");
                String[] ids = id.split("-");
                pathTmp = ids[ids.length - 1];
                if (!TextUtils.isEmpty(pathTmp)) {
                    pathTmp = pathTmp.replaceAll("[a-zA-Z]", "");
                }
                intent.putExtra("MENU_TYPE", pathTmp);
            }

        } else if (uri.getPath().contains("tags")) {
            // Tested before the tag branch because every path containing tags also contains tag;
            // reversing them would open tags paths as GalleryType.TT.
            intent.setAction("com.quavavo.o2o.action.quavavo_gallery");
            intent.putExtra("GalleryType", IGalleryModel.GalleryType.MT);
            // Example: /tuku/jiaju/baidang/xxj/gn-tags30in-jt1186 loses its slashes, its last dash
            // piece is jt1186, and removing letters leaves MENU_TYPE 1186.
            if (pathTmp.contains("-") && pathTmp.lastIndexOf("-") + 1 < pathTmp.length()) {
                String id = uri.getPath().replaceAll("/", "");
                String[] ids = id.split("-");
                pathTmp = ids[ids.length - 1];
                if (!TextUtils.isEmpty(pathTmp)) {
                    pathTmp = pathTmp.replaceAll("[a-zA-Z]", "");
                }
                intent.putExtra("MENU_TYPE", pathTmp);
            }
        } else if (uri.getPath().contains("tag")) {
            // Example: /tuku/jiaju/zgjm/bwzzz/tag17-20378 has no tags, so it lands here as TT, and
            // its last dash piece 20378 becomes MENU_TYPE.
            intent.setAction("com.quavavo.o2o.action.quavavo_gallery");
            intent.putExtra("GalleryType", IGalleryModel.GalleryType.TT);
            if (pathTmp.contains("-") && pathTmp.lastIndexOf("-") + 1 < pathTmp.length()) {
                String id = uri.getPath().replaceAll("/", "");
                String[] ids = id.split("-");
                pathTmp = ids[ids.length - 1];
                if (!TextUtils.isEmpty(pathTmp)) {
                    pathTmp = pathTmp.replaceAll("[a-zA-Z]", "");
                }
                intent.putExtra("MENU_TYPE", pathTmp);
            }
        } else if (uri.getPath().contains("html")) {
            // Everything after photo/picid- is taken verbatim as the id and opened as MT. noNext
            // is set true.
            if (pathTmp.contains("photo/picid")) {
                intent.setClass(context, GalleryBrowseActivity.class);
                String key = "photo/picid-";
                pathTmp = pathTmp.substring(pathTmp.indexOf(key) + key.length(), pathTmp.length());
                intent.putExtra("GalleryType", IGalleryModel.GalleryType.MT);
                intent.putExtra("noNext", true);
                intent.putExtra("id", pathTmp);
            } else {
                intent.setClass(context, GalleryBrowseActivity.class);
                // Otherwise the id is the last path segment with letters and dots removed, and
                // other characters stay. For example, htmv201512011672532154_8847_2.html becomes
                // 201512011672532154_8847_2.
                if (pathTmp.lastIndexOf("/") + 1 < pathTmp.length()) {
                    pathTmp = pathTmp.substring(pathTmp.lastIndexOf("/") + 1, pathTmp.length());
                    if (!TextUtils.isEmpty(pathTmp)) {
                        pathTmp = pathTmp.replaceAll("[a-zA-Z.]", "");
                    }
                    intent.putExtra("GalleryType", IGalleryModel.GalleryType.TT);
                    intent.putExtra("id", pathTmp);
                    intent.putExtra("noNext", true);
                }
            }
        } else {
            // Any other /tuku/ path is declined and no activity is started.
            huResult.handed = false;
        }


        if (huResult.handed) {
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        return huResult;
    }
}
