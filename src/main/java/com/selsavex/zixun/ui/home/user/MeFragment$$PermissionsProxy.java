package com.selsavex.zixun.ui.home.user;

import android.content.Intent;

import com.joker.api.Permissions4M;
import com.joker.api.wrapper.AnnotationWrapper;

/**
 * Routes permission callbacks for request code 500 to the fragment's camera handlers; any other
 * code is ignored.
 */
public class MeFragment$$PermissionsProxy implements AnnotationWrapper.PermissionsProxy<MeFragment>{
	@Override
	public void startSyncRequestPermissionsMethod(MeFragment object) {
		Permissions4M.requestPermission(object, "null", 0);
	}

	@Override
	public void granted(MeFragment object, int method) {
		switch (method) {
		case 500:
			object.onCameraPermissionGranted(500);
			break;
		}
	}

	@Override
	public void denied(MeFragment object, int method) {
		switch (method) {
		case 500:
			object.onCameraPermissionDenied(500);
			break;
		}
	}

	@Override
	public void rationale(MeFragment object, int method) {
	}

	@Override
	public boolean customRationale(MeFragment object, int method) {
		switch (method) {
		case 500:
			object.onCameraPermissionRationale(500);
		// Returning true tells the caller the fragment shows its own rationale; every other code
		// returns false.
		return true;
		}
		return false;
	}

	@Override
	public void intent(MeFragment object, int requestCode, Intent intent) {
		// Only request code 500 opens the settings dialog; other codes do nothing.
		switch (requestCode) {
		case 500:
			object.showPermissionSettingsDialog(requestCode, intent);
			break;
		default:
			break;
		}
	}
}
