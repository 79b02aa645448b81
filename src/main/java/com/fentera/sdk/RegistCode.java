/*
 * Shows a code-entry dialog, checks the typed code with a server through HttpConnect.connect and
 * reports the outcome to a RegistListener. Results are stored in the "RegistCode"
 * SharedPreferences file as a registered flag and, for grouped codes, a string with one used-flag
 * per group. Every entry point first stores the activity, listener and IDs in static fields. It
 * then queues the dialog on the main looper, and the button and network callbacks read those
 * fields when they fire. bDialogShow keeps a second dialog from opening until a button, a parsed
 * server status or a parse error clears it.
 */
package com.fentera.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistCode {
	/** The code server; the setting fentera.privilege.url points runs elsewhere. */
	private static final String URL = "http://api.example:8085/Privilege/impl/check_Privilege.json?";
	private static final String NOTICE = "正在验证";
	private static final String REGIST_FAILED_1 = "无效";
	private static final String REGIST_FAILED_2 = "你已领取该奖励";
	private static final String REGIST_SUCCESS = "激活成功";
	private static final String REGIST_SUCCESS_1 = "领取成功";
	private static final String REGISTED = "已激活";
	private static final String REGIST_CANCEL = "操作已取消";

	private static final String TITLE_INPUT = "请输入";

	private static final String TYPE_1 = "激活码";

	private static final String TYPE_2 = "特权码";

	private static final String Regist = "Regist";
	private static final String CodeUsed = "CodeUsed";

	/**
	 * Loaded lazily by whichever of isRegisted, isUsed or save runs first, then reused for the
	 * life of the process.
	 */
	private static SharedPreferences appSP;

	/**
	 * These statics are read when callbacks fire, not captured, so a later entry-point call
	 * changes where results of a pending dialog go.
	 */
	static RegistListener _listener;
	static Activity _activity;
	static String _type;
	/**
	 * Replaced every time initInputView runs; button callbacks read the typed code from whichever
	 * field is current.
	 */
	static EditText editView;
	static AlertDialog.Builder inputDialog;
	static ProgressDialog progressDialog;
	static String _gameid;
	static String _channelid;

	/**
	 * Set when a dialog is queued and cleared on cancel, on status 0, 1 or 2, or on a JSON error.
	 */
	static boolean bDialogShow = false;

	/**
	 * Each row is one code group; the row index is the group number used as the character position
	 * in the stored used-flags string.
	 */
	private static String[][] codeList;

	/**
	 * Linear scan where the first row holding the code wins, so with {{"A","B"},{"C"}} the code
	 * "C" gives 1 and "Z" gives -1; a code present in several rows gets the lowest row.
	 */
	static int getCodeGroup(String code) {
		if (codeList == null)
			return -1;
		for (int i = 0; i < codeList.length; i++) {
			for (int j = 0; j < codeList[i].length; j++) {
				if (codeList[i][j].equals(code))
					return i;
			}
		}
		return -1;
	}

	/**
	 * Builds a fresh single-line text field inside a layout and stores it in editView so the
	 * confirm handlers can read it.
	 */
	static LinearLayout initInputView() {
		LinearLayout linearlayout = new LinearLayout(_activity);
		editView = new EditText(_activity);
		editView.setSingleLine();
		editView.setGravity(Gravity.CENTER_VERTICAL);
		editView.setPadding(6, 6, 6, 6);
		editView.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		editView.setImeOptions(EditorInfo.IME_ACTION_DONE);
		linearlayout.addView(editView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return linearlayout;
	}

	/**
	 * When the registered flag is already set, the listener is told REGISTED right away on the
	 * caller's thread and no dialog appears.
	 */
	public static void inputRegistCode(Activity activity, String gameid,
			String channelid, RegistListener listener) {
		_activity = activity;
		_listener = listener;
		_gameid = gameid;
		_channelid = channelid;
		if(isRegisted(activity)) {
			_listener.notify(false, null, null, REGISTED);
		}
		else
			showInputDialog(TYPE_1);
	}

	/**
	 * Skips the registered check and always asks for a privilege code, which is sent with type 2.
	 */
	public static void inputVipCode(Activity activity, String gameid,
			String channelid, RegistListener listener) {
		_activity = activity;
		_listener = listener;
		_gameid = gameid;
		_channelid = channelid;
		showInputDialog(TYPE_2);
	}

	/**
	 * Contacts no server: confirm hands back the typed text with success true and a null data
	 * object, and codes are only stored for later isUsed lookups.
	 */
	public static void inputVipCode(final Activity activity,
			final String[][] codes, final RegistListener listener) {
		// While a dialog is pending this returns without calling the listener.
		if (bDialogShow)
			return;
		_activity = activity;
		_listener = listener;
		codeList = codes;
		bDialogShow = true;
		// Building the dialog in a main-looper Handler lets callers on any thread use this method;
		// the method returns before the dialog appears.
		new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				inputDialog = new AlertDialog.Builder(_activity);
				inputDialog.setTitle(TITLE_INPUT + TYPE_2);
				inputDialog.setView(initInputView());
				inputDialog.setPositiveButton(
						ResUtil.getId(_activity, "string", "soco_confirm"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								bDialogShow=false;
								_listener.notify(true, editView.getText()
										.toString(), null, REGIST_CANCEL);
							}
						});
				inputDialog.setNegativeButton(
						ResUtil.getId(_activity, "string", "soco_cancel"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								bDialogShow=false;
								_listener.notify(false, null, null,
										REGIST_CANCEL);
							}
						});
				// Disables back-key dismissal, so only the two buttons can clear bDialogShow.
				inputDialog.setCancelable(false);
				inputDialog.show();
			};
		}.sendEmptyMessage(0);
	}

	/**
	 * Works like the ID-based privilege dialog, but a status 0 reply also marks the code's group
	 * as used through save(int).
	 */
	public static void inputVipCode(final Activity activity,
			final String[][] codes, final String gameid,
			final String channelid, final RegistListener listener) {
		if (bDialogShow)
			return;
		_activity = activity;
		_listener = listener;
		_gameid = gameid;
		_channelid = channelid;
		codeList = codes;
		bDialogShow = true;
		new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				inputDialog = new AlertDialog.Builder(_activity);
				inputDialog.setTitle(TITLE_INPUT + TYPE_2);
				inputDialog.setView(initInputView());
				inputDialog.setPositiveButton(
						ResUtil.getId(_activity, "string", "soco_confirm"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								String code = editView.getText()
										.toString();
								progressDialog = ProgressDialog.show(
										_activity, NOTICE, NOTICE + "...",
										true, false);
								// A system property can replace the default URL; the values are
								// appended without URL encoding, so the typed code is sent as
								// entered.
								HttpConnect
										.connect(
												_activity,
												System.getProperty("fentera.privilege.url", URL)
														+ "gameId="
														+ _gameid
														+ "&channelId="
														+ _channelid
														+ "&privilegeId="
														+ code + "&type=2",
												null, new ConnectListener() {
													public void notify(
															boolean success,
															String data) {
														// The success flag is not checked, so a failed
														// connection passes its error text here, the JSON
														// parse throws, and the listener gets the exception
														// text.
														int registResult = -1;
														try {
															JSONObject jo = new JSONObject(
																	data);
															registResult = jo
																	.getInt("status");
															switch (registResult) {
															case 0:
																// The listener gets the typed code and the reply's
																// "data" object, which is parsed again from the raw
																// text.
																_listener
																		.notify(true,
																				editView
																						.getText()
																						.toString(),
																				new JSONObject(
																						data)
																						.getJSONObject(
																								"data"),
																				REGIST_SUCCESS_1);
																bDialogShow=false;
																// The listener is notified before the group is
																// saved; the group index comes from codeList, so a
																// code not listed there gives -1.
																RegistCode
																		.save(RegistCode
																				.getCodeGroup(editView
																						.getText()
																						.toString()));
																break;
															case 1:
																bDialogShow=false;
																_listener
																		.notify(false,
																				null,
																				null,
																				REGIST_FAILED_1);
																break;
															case 2:
																bDialogShow=false;
																_listener
																		.notify(false,
																				null,
																				null,
																				REGIST_FAILED_2);
																break;
															}

														} catch (JSONException e) {
															bDialogShow=false;
															_listener.notify(
																	false,
																	null, null,
																	e.toString());
														}
														// Reached after every status and after a JSON error,
														// so the progress dialog closes once parsing has
														// finished.
														progressDialog
																.dismiss();
														progressDialog = null;
													}
												});
							}
						});
				inputDialog.setNegativeButton(
						ResUtil.getId(_activity, "string", "soco_cancel"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								_listener.notify(false, null, null,
										REGIST_CANCEL);
								bDialogShow=false;
							}
						});
				inputDialog.setCancelable(false);
				inputDialog.show();
			};
		}.sendEmptyMessage(0);
	}

	/**
	 * Returns the stored registered flag, which defaults to false when nothing has been saved.
	 */
	public static boolean isRegisted(Activity activity) {
		if(appSP == null) {
			appSP = activity.getSharedPreferences("RegistCode", activity.MODE_PRIVATE);
		}
		return appSP.getBoolean(Regist, false);
	}

	/**
	 * The stored string holds one '0' or '1' per group. For example, with "010" stored, a code in
	 * group 1 gives true and a code in group 0 gives false.
	 */
	static boolean isUsed(Activity activity, String code) {
		if(appSP == null) {
			appSP = activity.getSharedPreferences("RegistCode", activity.MODE_PRIVATE);
		}
		String data = appSP.getString(CodeUsed, "");
		// Returns false before any group has been saved, and also when codeList is unset or the
		// code is not listed.
		if (data.equals(""))
			return false;
		if (codeList == null)
			return false;
		int index = getCodeGroup(code);
		if (index < 0)
			return false;
		if(data.charAt(index)!='0')
			return true;
		return false;
	}

	/**
	 * commit writes synchronously, so isRegisted sees the flag as soon as this returns.
	 */
	static void save() {
		if(appSP == null) {
			appSP = _activity.getSharedPreferences("RegistCode", _activity.MODE_PRIVATE);
		}
		Editor editor = appSP.edit();
		editor.putBoolean(Regist, true);
		editor.commit();
	}

	// stores one used-flag character per code group
	static void save(int index) {
		// Needs codeList and _activity to be set, because the string length and the preferences
		// both come from them.
		if(appSP == null) {
			appSP = _activity.getSharedPreferences("RegistCode", _activity.MODE_PRIVATE);
		}
		String data = appSP.getString(CodeUsed, "");
		String newData = "";
		// With nothing stored, a string is built from scratch, so with 3 groups and index 2 the
		// result is "001".
		if (data.equals("")) {
			for (int i = 0; i < codeList.length; i++) {
				if(index == i) {
					newData += "1";
				} else {
					newData += "0";
				}
			}
		} else {
			// Keeps the other flags, so saving index 0 over "001" gives "101"; an index of -1
			// matches no position and rewrites the string unchanged.
			for (int i = 0; i < codeList.length; i++) {
				if(index == i) {
					newData += "1";
				} else {
					newData += data.charAt(i);
				}
			}
		}
		Editor editor = appSP.edit();
		editor.putString(CodeUsed, newData);
		editor.commit();
	}

	/**
	 * The type picks the dialog title and the type parameter, and TYPE_1 success produces
	 * REGIST_SUCCESS.
	 */
	private static void showInputDialog(String type) {
		if (bDialogShow)
			return;
		bDialogShow = true;
		_type = type;
		new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				inputDialog = new AlertDialog.Builder(_activity);
				inputDialog.setTitle(TITLE_INPUT + _type);
				inputDialog.setView(initInputView());
				inputDialog.setPositiveButton(
						ResUtil.getId(_activity, "string", "soco_confirm"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								String code = editView.getText()
										.toString();
								progressDialog = ProgressDialog.show(
										_activity, NOTICE, NOTICE + "...",
										true, false);
								HttpConnect
										.connect(
												_activity,
												System.getProperty("fentera.privilege.url", URL)
														+ "gameId="
														+ _gameid
														+ "&channelId="
														+ _channelid
														+ "&privilegeId="
														+ code
														+ "&type="
														+ (_type.equals(TYPE_1) ? "1"
																: "2"), null,
												new ConnectListener() {
													public void notify(
															boolean success,
															String data) {
														int registResult = -1;
														try {
															JSONObject jo = new JSONObject(
																	data);
															registResult = jo
																	.getInt("status");
															switch (registResult) {
															case 0:
																if (_type
																		.equals(TYPE_1))
																	_listener
																			.notify(true,
																					null,
																					new JSONObject(
																							data)
																							.getJSONObject("data"),
																					REGIST_SUCCESS);
																else
																	_listener
																			.notify(true,
																					null,
																					new JSONObject(
																							data)
																							.getJSONObject("data"),
																					REGIST_SUCCESS_1);
																bDialogShow=false;
																// Runs for both types, so after any status 0 reply
																// isRegisted returns true.
																RegistCode
																		.save();
																break;
															case 1:
																bDialogShow=false;
																_listener
																		.notify(false,
																				null,
																				null,
																				REGIST_FAILED_1);
																break;
															case 2:
																bDialogShow=false;
																_listener
																		.notify(false,
																				null,
																				null,
																				REGIST_FAILED_2);
																break;
															}
														} catch (JSONException e) {
															bDialogShow=false;
															_listener.notify(
																	false,
																	null, null,
																	e.toString());
														}
														progressDialog
																.dismiss();
														progressDialog = null;
													}
												});
							}
						});
				// Cancel reports REGIST_CANCEL with success false and sends no request.
				inputDialog.setNegativeButton(
						ResUtil.getId(_activity, "string", "soco_cancel"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								bDialogShow=false;
								_listener.notify(false, null, null,
										REGIST_CANCEL);
							}
						});
				inputDialog.setCancelable(false);
				inputDialog.show();
			}
		}.sendEmptyMessage(0);
	}
}
