/*
 * Shows a magnet link passed in the "magnet" intent extra, lets the user rename it and pick a save
 * folder, then hands it to TorrentDownloaderService. onStart starts and binds the service. Once
 * connected, the session supplies a display name and info hash from the link, and only a usable
 * hash reveals the add menu item. Choosing add calls the service's suspending addMagnetUri
 * synchronously and reports the outcome in a toast; cancel, up, an unusable hash, or a shutdown or
 * theme broadcast closes the screen. The link, name, folder and hash survive recreation through
 * the saved instance state.
 */
package com.welvano.flud;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.activity.ComponentActivity;

import com.welvano.customviews.FolderNameView;
import com.welvano.customviews.OneSidedSectionView;
import com.welvano.flud.dialogs.FolderPickerDialog;
import com.welvano.flud.storage.SafUtils;
import com.welvano.util.AppLog;

import java.io.File;
import java.lang.reflect.Field;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

public class AddMagnetUriActivity extends ComponentActivity implements View.OnClickListener,
		FolderPickerDialog.FolderChosenListener {
	/**
	 * Runs after the bind requested in onStart connects. A name is derived from the link only when
	 * none was restored or typed in. A hash that is null or forty zeros ends the activity through
	 * failAndFinish; otherwise the hash is shown and the menu is rebuilt so the add item appears.
	 */
	private ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			TorrentDownloaderService.LocalBinder binder = (TorrentDownloaderService.LocalBinder) service;
			AddMagnetUriActivity.this.service = binder.service;
			serviceBound = true;
			if (torrentName == null) {
				torrentName = AddMagnetUriActivity.this.service.getSession().getNameFromMagnetUri(magnetUri);
			}
			if (torrentName != null) {
				nameView.setText(torrentName);
			} else {
				nameView.setText(R.string.magnet_no_name);
			}
			sha1 = AddMagnetUriActivity.this.service.getSession().getSha1FromMagnetUri(magnetUri);
			if (sha1 == null) {
				failAndFinish();
			} else if (sha1.equals("0000000000000000000000000000000000000000")) {
				sha1 = null;
				failAndFinish();
			} else {
				sha1View.setText(sha1);
				invalidateOptionsMenu();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			serviceBound = false;
		}
	};
	/**
	 * Set on connection and not cleared on disconnect, so check serviceBound before using it.
	 */
	TorrentDownloaderService service;
	/**
	 * True only between onServiceConnected and onServiceDisconnected or onStop.
	 */
	private boolean serviceBound;
	/**
	 * Holds bindService's return value, so onStop unbinds only a binding that was actually
	 * requested.
	 */
	private boolean bindRequested;
	private FolderNameView savePathView;
	private TextView nameView;
	private OneSidedSectionView sha1View;
	private String magnetUri;
	/**
	 * Null until the service yields a usable hash; onCreateOptionsMenu offers the add item only
	 * when it is set.
	 */
	private String sha1;
	private String savePath;

	private String torrentName;

	/**
	 * Either broadcast closes the screen without setting a result.
	 */
	private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action != null) {
				if (action.equals("com.welvano.flud.APPLY_THEME")) {
					finish();
				} else if (action.equals("com.welvano.flud.SHUTDOWN")) {
					finish();
				}
			}
		}
	};

	/**
	 * Logs the link as a warning, shows a toast, and finishes with result code 3, which only this
	 * path sets.
	 */
	void failAndFinish() {
		if (magnetUri != null) {
			AppLog.warn(AddMagnetUriActivity.class.getName(), magnetUri);
		}
		Toast.makeText(this, R.string.magnet_sha1_nonexistent, Toast.LENGTH_LONG).show();
		setResult(3);
		finish();
	}

	@Override
	@SuppressLint("DefaultLocale")
	protected void onCreate(Bundle savedInstanceState) {
		// This and setTheme run before super.onCreate, so the overflow change and the theme are in
		// place before the window and layout are built.
		if (UiUtils.shouldHandleMenuKey()) {
			forceOverflowMenu();
		}

		// Modes other than 0 and 1 keep the theme the activity was declared with.
		switch (FludApplication.themeMode) {
			case 0:
				setTheme(R.style.AppTheme);
				break;
			case 1:
				setTheme(R.style.AppThemeDark);
				break;
		}


		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_magnet_uri_activity);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setActionBar(toolbar);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		Typeface roboto = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		Typeface robotoBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
		nameView = (TextView) findViewById(R.id.name);
		nameView.setTypeface(roboto);
		sha1View = (OneSidedSectionView) findViewById(R.id.sha1);
		sha1View.setHeaderTypeface(robotoBold);
		sha1View.setTextTypeface(roboto);
		savePathView = (FolderNameView) findViewById(R.id.save_path);
		savePathView.setTypeface(roboto);
		findViewById(R.id.editNameButton).setOnClickListener(this);

		// The intent extra is read first; onRestoreInstanceState falls back to the saved link only
		// when this is null.
		magnetUri = getIntent().getStringExtra("magnet");
		AppLog.debug(AddMagnetUriActivity.class.getName(), magnetUri);
		// Starts from the save_path preference, or the service default when that is unset. A
		// picked folder or restored state replaces it for this link only, without writing the
		// preference.
		savePath = PreferenceManager.getDefaultSharedPreferences(this).getString("save_path",
				TorrentDownloaderService.defaultSavePath);
		savePathView.setPath(savePath);
		savePathView.setOnClickListener(this);

		IntentFilter downloadFilter = new IntentFilter("com.welvano.flud.SHUTDOWN");
		downloadFilter.addAction("com.welvano.flud.APPLY_THEME");
		registerReceiver(downloadReceiver, downloadFilter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem item;
		// Item 1 adds and item 2 cancels; onOptionsItemSelected dispatches on these ids.
		item = menu.add(Menu.NONE, 2, Menu.NONE, android.R.string.cancel);
		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		if (sha1 != null) {
			item = menu.add(Menu.NONE, 1, Menu.NONE, R.string.add_magnet_uri).setIcon(R.drawable.menu_add_torrent);
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT
					| MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.save_path) {
			FolderPickerDialog folderPicker = new FolderPickerDialog(AddMagnetUriActivity.this, getResources()
					.getString(R.string.save_path), savePath);
			folderPicker.listener = this;
			folderPicker.dialog.show();
		} else if (v.getId() == R.id.editNameButton) {
			LayoutInflater inflater = LayoutInflater.from(this);
			View view = inflater.inflate(R.layout.torrent_name_edittext, null);
			final EditText nameEdit = (EditText) view.findViewById(R.id.torrent_name_edittext);
			if (torrentName != null) {
				nameEdit.setText(torrentName);
			}
			// Buttons get null listeners here and real ones in onShow. A listener set on the shown
			// button replaces the default one that always dismisses, so OK closes the dialog
			// itself and Reset leaves it open.
			final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).setTitle(R.string.edit_torrent_name)
					.setPositiveButton(android.R.string.ok, null).setNegativeButton(android.R.string.cancel, null)
					.setNeutralButton(R.string.reset, null).create();
			dialog.setOnShowListener(new DialogInterface.OnShowListener() {
				@Override
				public void onShow(DialogInterface dialogInterface) {
					dialog.getButton(AlertDialog.BUTTON_POSITIVE)
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Editable text = nameEdit.getText();
									if (text != null) {
										// Input is trimmed and blank text is ignored, so "  My
										// show " becomes "My show" while "   " keeps the old name.
										String newName = text.toString().trim();
										if (newName.length() != 0) {
											torrentName = newName;
											nameView.setText(torrentName);
										}
									}
									dialog.dismiss();
								}
							});
					dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Puts back the last confirmed name, since torrentName changes
									// only when OK is pressed.
									if (torrentName != null) {
										nameEdit.setText(torrentName);
									} else {
										nameEdit.setText("");
									}
								}
							});
				}
			});
			dialog.show();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
			case 1:
				// When the service is not connected, the screen just finishes without adding or
				// setting a result.
				if (serviceBound) {
					int result;
					// runBlocking holds the UI thread until the suspending call returns its status
					// code.
					try {
						// The service adds with the default options; 2 (failure) if the wait is interrupted.
						result = (Integer) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> service.addMagnetUri(magnetUri, torrentName, savePath,
								false, false, null, true, null, continuation));
					} catch (InterruptedException e) {
						result = 2;
					}
					// Codes 0, 1 and 2 each get a toast; any other code finishes silently.
					if (result == 0) {
						Toast.makeText(this, R.string.torrent_add_success, Toast.LENGTH_SHORT).show();
					} else if (result == 1) {
						Toast.makeText(this, R.string.torrent_exists, Toast.LENGTH_LONG).show();
					} else if (result == 2) {
						Toast.makeText(this, R.string.invalid_magnet_uri, Toast.LENGTH_SHORT).show();
					}
				}
				finish();
				break;
			case 2:
			case android.R.id.home:
				// Cancel and the up arrow both return result code 2.
				setResult(2);
				finish();
				break;
			default:
				handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	@Override
	protected void onStart() {
		// Starting the service as well as binding it lets the service keep running after onStop
		// unbinds.
		Intent intent = new Intent(this, TorrentDownloaderService.class);
		startService(intent);
		bindRequested = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
		super.onStart();
	}

	@Override
	protected void onStop() {
		if (bindRequested) {
			unbindService(serviceConnection);
			bindRequested = false;
			serviceBound = false;
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		try {
			// unregisterReceiver throws IllegalArgumentException for a receiver that is not
			// registered; swallowing it lets destruction continue.
			unregisterReceiver(downloadReceiver);
		} catch (IllegalArgumentException e) {
			//Ignored
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the menu key press so that the key-up handler alone opens the menu.
		if (keyCode == KeyEvent.KEYCODE_MENU && UiUtils.shouldHandleMenuKey()) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU && UiUtils.shouldHandleMenuKey()) {
			openOptionsMenu();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Forces the overflow menu button in the action bar to appear even on
	 * devices that have a dedicated menu key.
	 */

	private void forceOverflowMenu() {
		// Writes the private static ViewConfiguration field by reflection. If the field cannot be
		// found or written, only an error is logged.
		try {
			ViewConfiguration config = ViewConfiguration.get(this);
			Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			if (menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch (IllegalAccessException | NoSuchFieldException ex) {
			AppLog.error(AddMagnetUriActivity.class.getName(), "Failed to force overflow menu.");
		}
	}

	@Override
	public void onFolderChosen(FolderPickerDialog folderPicker, String path, int requestCode) {
		// Only folders that SafUtils reports as directly accessible are kept; otherwise the
		// previous savePath and its label stay.
		if (SafUtils.canAccessDirectly(new File(path))) {
			savePathView.setPath(path);
			savePath = path;
		} else {
			Toast.makeText(this, R.string.dir_unwritable, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("magnet", magnetUri);
		outState.putString("save_path", savePath);
		outState.putString("sha1", sha1);
		outState.putString("name", torrentName);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// onCreate runs first, so a link from the intent takes precedence over the saved one.
		if (magnetUri == null) {
			magnetUri = savedInstanceState.getString("magnet");
		}
		savePath = savedInstanceState.getString("save_path");
		sha1 = savedInstanceState.getString("sha1");
		// A restored name stops onServiceConnected from replacing it, and invalidateOptionsMenu
		// shows the add item if a hash was restored.
		torrentName = savedInstanceState.getString("name");
		invalidateOptionsMenu();
	}
}
