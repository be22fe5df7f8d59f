/*
 * A form for creating a club or, when started with a "clubInfo" extra, editing one. Tapping the
 * place or icon area opens a dialog, and the chosen item leads to another activity.
 * onActivityResult stores a returned place in the country, province, city and area fields together
 * with placeType. A returned image goes through a 1:1 crop, is saved as a JPEG and is shown with a
 * blurred copy behind it. The confirm button posts the name, description and place to the create
 * or update URL. uploadClubLogo sends a saved icon file for a given club id.
 */
package com.bralatix.club;

import com.loopj.android.http.RequestParams;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.b.f_2;
import com.bralatix.club.selectplace.PlaceData;
import com.bralatix.login.selectCountry.SelectCountryActivity;
import com.bralatix.javaBean.Club.ClubInfo;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.CommonUtils;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.meg7.widget.RectangleImageView;
import com.rocomo.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AddClubActivity extends BaseActivity implements View.OnClickListener {
	private static final int PHOTOHRAPH = 1;// 拍照

	private static final int PHOTORESOULT = 2;// 结果

	private static final int GETPLACECODE = 777;

	private static final int PHOTOALBUM = 0;

	private static final int GETPICTURE = 707;

	private LinearLayout backLayout;

	private LinearLayout selectPlaceLayout;

	TextView placeView;

	private EditText clubNameInput;

	private TextView confirmButton;

	private EditText introductionInput;

	RelativeLayout progressLayout;

	RelativeLayout picLayout;

	RectangleImageView iconView;

	RelativeLayout cameraLayout;

	/**
	 * Path of the saved cropped icon. It stays empty until a crop returns bitmap data.
	 */
	String iconPath = "";

	private ClubInfo clubInfo;

	private f_2 imageLoader = f_2.a();

	/**
	 * Set only in update mode, from the passed ClubInfo. It is sent as clubId to the update URL.
	 */
	String clubId;

	private String countryName = "";

	String provinceName = "";

	String cityName = "";

	String districtName = "";//地区

	private String addressDetail = "";

	String city = "";

	String area = "";

	String province = "";

	String countryCode = "";

	int placeType = 0;// 地点类型：0未选择 1国内 2国外

	/**
	 * Optional create-only extras: routeId is sent when non-null, and activityTime when non-zero.
	 */
	private String routeId;

	/**
	 * True when a clubInfo extra was passed. On confirm it chooses the update URL over the create
	 * URL.
	 */
	private boolean isUpdate = false;

	private long activityTime = 0;

	public AddClubActivity() {
		new AddClubHandler(this);
	}

	// 供回调类调用，显示模糊背景
	static void setBlurredBackground(AddClubActivity activity, Bitmap bmp) {
		activity.showBlurredIcon(bmp);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_add);
		backLayout = (LinearLayout) findViewById(R.id.toback);
		selectPlaceLayout = (LinearLayout) findViewById(R.id.select_place);
		placeView = (TextView) findViewById(R.id.place);
		clubNameInput = (EditText) findViewById(R.id.club_name);
		confirmButton = (TextView) findViewById(R.id.confirm);
		progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
		picLayout = (RelativeLayout) findViewById(R.id.picly);
		iconView = (RectangleImageView) findViewById(R.id.icon);
		cameraLayout = (RelativeLayout) findViewById(R.id.camera);
		introductionInput = (EditText) findViewById(R.id.introduction);

		iconView.setVisibility(View.GONE);

		backLayout.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		picLayout.setOnClickListener(this);
		selectPlaceLayout.setOnClickListener(this);

		Bundle b = getIntent().getExtras();
		// Update mode pre-fills the form from the parcelled ClubInfo.
		if (b != null && b.containsKey("clubInfo")) {
			isUpdate = true;
			confirmButton.setText(getString(R.string.updateinfo));
			clubInfo = b.getParcelable("clubInfo");
			clubId = clubInfo.getClubId();
			introductionInput.setText("" + clubInfo.getDescription());
			clubNameInput.setText("" + clubInfo.getClubName());
			city = clubInfo.getCity();
			countryCode = clubInfo.getCountry();
			area = clubInfo.getArea();
			province = clubInfo.getProvince();
			// Country "86" counts as domestic (placeType 1), and any other non-empty code as
			// foreign (2). An empty code leaves 0, so confirm refuses until a place is picked.
			if (clubInfo.getCountry().equals("86")) {
				placeType = 1;
			} else if (!clubInfo.getCountry().equals("")) {
				placeType = 2;
			}
			placeView.setText(com.handmark.pulltorefresh.library.d.a(this, clubInfo.getCountry(), clubInfo.getProvince(),
					clubInfo.getCity(), clubInfo.getArea()));
			// The logo is fetched only when its URL is non-blank.
			if (clubInfo.getLogo() != null && !clubInfo.getLogo().trim().equals("")) {
				imageLoader.a(clubInfo.getLogo(), null, new AddClubBitmapListener(this));
			}
		}
		if (b != null && b.containsKey("activityTime")) {
			activityTime = b.getLong("activityTime");
		}

		if (b != null && b.containsKey("routeId")) {
			routeId = b.getString("routeId");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Canceled results are ignored, so the previous place or icon stays.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case GETPLACECODE:
				// For a foreign place only the country code is kept as a field. The typed address
				// reaches the server through the place label, which confirm sends as address.
				addressDetail = data.getExtras().getString("address", "");
				Bundle b = data.getExtras();
				countryCode = b.getString("ccode");
				countryName = SelectCountryActivity.getCountryName(this, countryCode);
				placeType = 2;
				placeView.setText(countryName + " " + addressDetail);

				break;
			case GETPICTURE:
				// For a domestic place the country is fixed to "86", and the province and city
				// codes come from the returned PlaceData. area is not touched here, so it keeps
				// any value loaded from an edited club.
				PlaceData bp = data.getExtras().getParcelable("placedata");
				countryName = getString(R.string.src_china);
				countryCode = "86";
				provinceName = bp.getProvinceName();
				cityName = bp.getCityName();
				city = bp.getCityCode();
				province = bp.getProvinceCode();
				placeType = 1;
				placeView.setText(provinceName + " " + cityName);
				break;
			case PHOTOALBUM:
				startCrop(data.getData());
				break;
			case PHOTOHRAPH:
				// The camera photo is expected at clubIcon.jpg in the external storage root, and
				// that file is then cropped.
				if (CommonUtils.isSdCardMounted()) {
					// 判断存储卡是否可用，存储照片文件
					File tempFile = new File(android.os.Environment.getExternalStorageDirectory(),
							"clubIcon.jpg");
					startCrop(Uri.fromFile(tempFile));

				} else {
					Toast.makeText(this, getString(R.string.src_cannotfindsdcard), Toast.LENGTH_LONG).show();
				}

				break;
			case PHOTORESOULT:
				if (data != null) {
					// 拿到剪切数据
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						// 获取到裁剪后的图像

						Bitmap bmp = bundle.getParcelable("data");
						if (bmp == null)
							break;

						if (CommonUtils.isSdCardMounted()) {
							// The crop is saved to inmotion/clubIcon.jpg at JPEG quality 70. This
							// is a different file from the camera's clubIcon.jpg in the storage
							// root.
							String tmpDirPath = android.os.Environment.getExternalStorageDirectory() + "/inmotion/"
									+ "clubIcon.jpg";

							File f = new File(tmpDirPath);
							FileOutputStream fos;
							try {
								fos = new FileOutputStream(f);

								if (bmp.compress(Bitmap.CompressFormat.JPEG, 70, fos)) {
									fos.flush();
									fos.close();
								}
							} catch (FileNotFoundException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}

							iconPath = tmpDirPath;
							// The preview and the blurred background use the in-memory bitmap, not
							// the saved file.
							iconView.setImageBitmap(bmp);
							iconView.setVisibility(View.VISIBLE);
							cameraLayout.setVisibility(View.VISIBLE);
							showBlurredIcon(bmp);

						} else {
							Toast.makeText(this, getString(R.string.src_cannotfindsdcard), Toast.LENGTH_LONG).show();
						}
					}
				}
				break;
			default:
				break;
			}
		}
	}

	private void showBlurredIcon(Bitmap bmp) {
		if (null != bmp) {
			// Keeps a horizontal strip of the bitmap. Its height is the full bitmap height times
			// 190, divided by a value computed from the screen width.
			int cutHeight = (int) ((190F / (float) (com.handmark.pulltorefresh.library.d.c(this,
					((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth()))) * bmp
					.getHeight());
			// Centres the strip vertically. For example, a 320-pixel-high bitmap with cutHeight
			// 160 gives startY 80, leaving 80 pixels above and below.
			int startY = (int) ((bmp.getHeight() - cutHeight) * 0.5);
			Matrix matrix = new Matrix();
			// A scale of 1 keeps the strip at its original size.
			matrix.postScale(1F, 1F);
			Bitmap blurredBitmap = com.handmark.pulltorefresh.library.d.a(
					this,
					Bitmap.createBitmap(bmp, 0, startY, bmp.getWidth(), cutHeight, matrix,
							true), 25);
			final BitmapDrawable blurredDrawable = new BitmapDrawable(blurredBitmap);
			// Applied by posting to picLayout, so the background change runs from the view's
			// message queue.
			picLayout.post(new SetBackgroundTask(this, blurredDrawable));

		}
	}

	/**
	 * 剪切图片
	 * 
	 * @param uri
	 */
	private void startCrop(Uri uri) {
		// Requests a square crop scaled to 320x320 and returned inline as a bitmap. The result
		// comes back to onActivityResult as PHOTORESOULT.
		Intent cropIntent = new Intent("com.android.camera.action.CROP");
		cropIntent.setDataAndType(uri, "image/*");

		// 设置宽高比例
		cropIntent.putExtra("crop", "true");
		cropIntent.putExtra("aspectX", 1);
		cropIntent.putExtra("aspectY", 1);
		// 设置裁剪图片宽高
		cropIntent.putExtra("outputX", 320);
		cropIntent.putExtra("outputY", 320);
		cropIntent.putExtra("return-data", true);// 在返回的Intent中直接携带裁剪后的图片

		startActivityForResult(cropIntent, PHOTORESOULT);
	}

	@Override
	public void onClick(View v) {
		if (v == backLayout) {
			finish();
		} else if (v == confirmButton) {
			// The name must be non-blank and a place must be chosen (placeType not 0). Otherwise
			// only a toast is shown and no request is sent.
			if (!clubNameInput.getText().toString().trim().equals("") && placeType != 0) {
				if (isUpdate == true) {

					progressLayout.setVisibility(View.VISIBLE);

					try {

						RequestParams params = new RequestParams();

						JSONObject data = new JSONObject();

						// A JSONException is only printed, so the request still goes out with
						// whatever fields were already added.
						try {
							data.put("clubId", clubId);
							data.put("clubName", clubNameInput.getText().toString());
							data.put("description", introductionInput.getText().toString());
							// Domestic places send all four codes, and foreign places send only
							// the country. The address is the place label as displayed.
							if (placeType == 1) {
								data.put("country", countryCode);
								data.put("province", province);
								data.put("city", city);
								data.put("area", area);
							} else if (placeType == 2) {
								data.put("country", countryCode);
							}
							if (!placeView.getText().toString().equals("")) {
								data.put("address", placeView.getText().toString());
							}
						} catch (JSONException e2) {
							e2.printStackTrace();
						}
						params.put("data", data.toString());

						// The token is the encrypted concatenation of the user token and the
						// device id, the same form the network request classes build.
						params.put("token", CryptoUtil.encrypt((AppConfig.userToken + ""
								+ new DeviceInfo().getDeviceId())));
						// The response goes to AddClubCallback. The progress overlay is hidden
						// here only when building or sending the request throws.
						HttpClient.post(ApiUrls.UPDATE_CLUB, params, new AddClubCallback(this));

					} catch (Exception e) {
						progressLayout.setVisibility(View.GONE);
						Toast.makeText(this, R.string.src_picuploadfail, Toast.LENGTH_SHORT).show();

					}

				} else {

					progressLayout.setVisibility(View.VISIBLE);
					try {
						RequestParams params = new RequestParams();
						JSONObject data = new JSONObject();
						try {
							data.put("clubName", clubNameInput.getText().toString());
							data.put("description", introductionInput.getText().toString());
							// Zero means no activity time was passed, so the field is left out.
							if (activityTime != 0) {
								data.put("activityTime", activityTime);
							}
							if (routeId != null) {
								data.put("routeId", routeId);
							}
							if (placeType == 1) {
								data.put("country", countryCode);
								data.put("province", province);
								data.put("city", city);
								data.put("area", area);
							} else if (placeType == 2) {
								data.put("country", countryCode);
							}
							if (!placeView.getText().toString().equals("")) {
								data.put("address", placeView.getText().toString());
							}
						} catch (JSONException e2) {
							e2.printStackTrace();
						}
						params.put("data", data.toString());

						params.put("token", CryptoUtil.encrypt((AppConfig.userToken + ""
								+ new DeviceInfo().getDeviceId())));
						// Creation results go to CreateClubCallback rather than the update
						// callback.
						HttpClient.post(ApiUrls.CREATE_CLUB, params, new CreateClubCallback(this));

					} catch (Exception e) {

						progressLayout.setVisibility(View.GONE);
						Toast.makeText(this, R.string.src_picuploadfail, Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				Toast.makeText(this, R.string.src_allnull, Toast.LENGTH_SHORT).show();
			}
		} 
		// 选择图片
		else if (v == picLayout) {
			// 隐藏软键盘
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					clubNameInput.getWindowToken(), 0);
			// The dialog listener receives the index of the tapped item, so this array order is
			// what it sees.
			String[] Items = new String[] { getString(R.string.src_addalbum), getString(R.string.src_addcamera) };
			AlertDialog.Builder b = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom))
					.setItems(Items, new PhotoSourceListener(this));
			final Dialog alertDialog = b.create();
			alertDialog.setCanceledOnTouchOutside(true);
			alertDialog.show();

		}
		// 选择地址
		else if (v == selectPlaceLayout) {
			// 隐藏软键盘
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					clubNameInput.getWindowToken(), 0);
			// Index 0 is China and index 1 is other, as passed to PlaceTypeListener.
			String[] Items = new String[] { getString(R.string.src_china), getString(R.string.src_other) };
			AlertDialog.Builder b = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom))
					.setItems(Items, new PlaceTypeListener(this));
			final Dialog alertDialog = b.create();
			alertDialog.setCanceledOnTouchOutside(true);
			alertDialog.show();
		}
	}

	// 上传俱乐部logo，供回调类调用
	static void uploadClubLogo(AddClubActivity activity, String path, String clubId) {
		// Sends the file at path as the clubLogo part, with clubId in the data JSON and the usual
		// encrypted token.
		File file = new File(path);
		RequestParams params = new RequestParams();
		JSONObject data = new JSONObject();
		file.getAbsolutePath();
		try {
			data.put("clubId", clubId);
			params.put("clubLogo", file);
			params.put("data", data.toString());
			String tokenSeed = AppConfig.userToken;
			new DeviceInfo();
			params.put("token", CryptoUtil.encrypt(tokenSeed + "" + DeviceInfo.getDeviceId()));
			com.a.a.a.a client = new com.a.a.a.a();
			client.a(300000);
			client.a(ApiUrls.UPLOAD_CLUB_LOGO, params, new LogoUploadCallback(activity));
		} catch (Exception e) {
			// Any failure while building or sending the upload hides the progress overlay and
			// shows the upload-failed toast.
			activity.progressLayout.setVisibility(View.GONE);
			Toast.makeText(activity, R.string.src_picuploadfail, Toast.LENGTH_SHORT).show();
		}
	}
}
