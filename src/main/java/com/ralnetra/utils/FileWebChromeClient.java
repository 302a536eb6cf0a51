/*
 * Bridges web page file uploads and media permission requests to the hosting Activity. When the
 * page asks for a file, its callback is stored in uploadFile or uploadFiles and the
 * OnChooseListener is called, so setOnChooseListener must be called before the page can ask for
 * one. The host then starts a camera or gallery activity and must pass the result to
 * onActivityResult. That method answers the pending callback with the image Uri and clears it,
 * while cancelFileChoose answers any pending callback with null instead.
 */
package com.ralnetra.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ralnetra.view.activity.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class FileWebChromeClient extends WebChromeClient {
	/**
	 * onActivityResult only recognises these request codes, so the host must start the camera with
	 * 2 and the gallery picker with 3 for a result to reach the page.
	 */
	private static final int CAMERA_REQUEST_CODE = 0x2;
	private static final int PHOTO_REQUEST_CODE = 0x3;

	/**
	 * Pending callback from the openFileChooser overloads; it is set to null once answered so the
	 * page is answered only once.
	 */
	private ValueCallback<Uri> uploadFile;

	/**
	 * Pending callback from onShowFileChooser, cleared the same way; if both are pending, one
	 * result answers both.
	 */
	private ValueCallback<Uri[]> uploadFiles;

	private Uri fileUri;

	private Activity mActivity;

	public void setUri(Uri fileUri) {
		this.fileUri = fileUri;
	}

	public FileWebChromeClient(Activity activity) {
		mActivity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {

		super.onReceivedTitle(view, title);
	}

	@Override
	public void onPermissionRequest(final PermissionRequest request) {
		// Only the page this screen opened may capture, and only from the camera and the microphone.
		Uri page = Uri.parse(String.valueOf(mActivity.getIntent().getStringExtra(WebActivity.KEY_URL)));
		// A missing URL extra becomes the text "null", which parses to a Uri with no scheme, so
		// the scheme check then fails for any origin that has a scheme.
		List<String> granted = new ArrayList<>();
		for (String resource : request.getResources()) {
			if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)
					|| PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
				granted.add(resource);
			}
		}
		// Scheme and encoded authority must both match; the authority includes any port, so the
		// same host on another port is denied.
		if (granted.isEmpty() || !TextUtils.equals(page.getScheme(), request.getOrigin().getScheme())
				|| !TextUtils.equals(page.getEncodedAuthority(), request.getOrigin().getEncodedAuthority())) {
			request.deny();
		} else {
			// Only the camera and microphone entries are granted, so a request that also asks for
			// other resources gets a partial grant.
			request.grant(granted.toArray(new String[0]));
		}
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
		uploadFile = uploadMsg;
		openFileChooseProcess();
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsgs) {
		uploadFile = uploadMsgs;
		openFileChooseProcess();
	}

	@Override
	public void openFileChooser(ValueCallback<Uri> uploadMsg,
			String acceptType, String capture) {
		uploadFile = uploadMsg;
		openFileChooseProcess();
	}

	@Override
	public boolean onShowFileChooser(WebView webView,
			ValueCallback<Uri[]> filePathCallback,
			WebChromeClient.FileChooserParams fileChooserParams) {
		// Returning true tells WebView the callback will be answered later, from onActivityResult
		// or cancelFileChoose.
		uploadFiles = filePathCallback;
		openFileChooseProcess();
		return true;
	}

	private void openFileChooseProcess() {
		onChooseListener.OnChoose();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case CAMERA_REQUEST_CODE: {
				// The camera result carries its bitmap under the "data" extra; without it, pending
				// callbacks are answered with null.
				if (!data.hasExtra("data")) {
					cancelFileChoose();
					return;
				}
				// Camera thumbnail is saved to the gallery to obtain a content Uri
				Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
				// insertImage returns a content Uri string, or null when the insert fails; a
				// failure is passed on as null rather than as an array holding null.
				String path = MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), bitmap, null, null);
				Uri uri = path == null ? null : Uri.parse(path);
				if (uploadFile != null) {
					uploadFile.onReceiveValue(uri);
					uploadFile = null;
				}
				if (uploadFiles != null) {
					uploadFiles.onReceiveValue(uri == null ? null : new Uri[]{uri});
					uploadFiles = null;
				}
				break;
			}
			case PHOTO_REQUEST_CODE:
				if (uploadFile != null) {
					Uri result = data == null || resultCode != Activity.RESULT_OK ? null
							: data.getData();
					uploadFile.onReceiveValue(result);
					uploadFile = null;
				}
				if (uploadFiles != null) {
					Uri result = data == null || resultCode != Activity.RESULT_OK ? null
							: data.getData();
					uploadFiles.onReceiveValue(new Uri[]{result});
					uploadFiles = null;
				}
				break;
			// Unknown request codes leave both callbacks pending.
			default:
				break;
			}
		} else if (resultCode == Activity.RESULT_CANCELED) {
			if (uploadFile != null) {
				uploadFile.onReceiveValue(null);
				uploadFile = null;
			}

			if (uploadFiles != null) {
				uploadFiles.onReceiveValue(null);
				uploadFiles = null;
			}
		}
	}

	public void cancelFileChoose() {
		if (uploadFile != null) {
			uploadFile.onReceiveValue(null);
			uploadFile = null;
		}

		if (uploadFiles != null) {
			uploadFiles.onReceiveValue(null);
			uploadFiles = null;
		}
	}

	/**
	 * Implemented by the host to start its camera or gallery activity when the page asks for a
	 * file.
	 */
	public interface OnChooseListener {
		void OnChoose();
	}

	public void setOnChooseListener(OnChooseListener onChooseListener) {
		this.onChooseListener = onChooseListener;
	}

	private OnChooseListener onChooseListener;
}
