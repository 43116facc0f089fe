/*
 * Shows a settings screen whose checkboxes and seek bar write straight into the default shared
 * preferences under keys from PrefVar, plus a dialog that lists the files in the log folder and
 * lets the user mail or delete one. onCreate loads the stored values into the widgets, then
 * attaches listeners that commit each change at once through one shared editor. The refresh seek
 * bar stops the tracker service when a drag begins and starts it again when the drag ends. The
 * mail-logs button builds the list dialog and fills it through getLogFiles. Item clicks go to
 * launchListOptionsDialog, which calls getLogFiles again after a delete.
 */
package com.elvitor.connectiontrackerpro;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 
 * @description this class used for settings
 *
 */
public class ConnectionTrackerProSettingsActivity extends Activity{

	public Button gopro;
	public Button close_log_list_dialog_button;
	public Button close_settings_button;
	public Button  mail_logs_button;

	public SharedPreferences prefs;
	/**
	 * Created once in onCreate and reused by every listener; each change is committed right away
	 * rather than batched.
	 */
	public SharedPreferences.Editor editor;

	public SeekBar refreshseekbar;
	public CheckBox notifycheckbox;
	public CheckBox runbckcheckbox;
	public CheckBox logsdcheckbox;
	public CheckBox auto_start_boot_checkbox;
	public TextView current_refresh_speed_tv;
	public LinearLayout mainlay;

	public NotificationManager mNotificationManager ;
	public ApplicationInfo appinfo;
	public ActivityManager am;

	public Dialog dialogLogsList;
	public Dialog dialogSettings;

	/**
	 * Replaced as a whole by getLogFiles, so list view positions index into whatever list that
	 * method last built.
	 */
	public List<String> logFilesArrayList = new ArrayList<String>();
	public ListView logs_list_view;
	public ArrayAdapter<String> arrayAdapterLogListView;
	/**
	 * Kept in a field because the dialog button callbacks run later and read the name of the last
	 * file chosen.
	 */
	public String singleLogFileName = "";

	/**
	 * Stays null if the asset fails to load; every setTypeface call checks it, so the widgets then
	 * keep their default font.
	 */
	public Typeface helveticaSRegularTypeface;

	public ArrayList<String> connectionsList = new ArrayList<String>();
	public ListView connections_list_view;

	@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_lay);

		am = (ActivityManager)this.getSystemService(ACTIVITY_SERVICE);

		// A failed font load is swallowed here, leaving the typeface null.
		try {
			helveticaSRegularTypeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/HelveticaSRegular.ttf");
		}catch (Exception e) {

		}

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		editor = prefs.edit();

		mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		refreshseekbar = (SeekBar) findViewById(R.id.refreshrate);
		notifycheckbox = (CheckBox) findViewById(R.id.notifycheckbox);
		runbckcheckbox = (CheckBox) findViewById(R.id.runbckcheckbox);
		logsdcheckbox = (CheckBox) findViewById(R.id.logsdcheckbox);
		auto_start_boot_checkbox = (CheckBox) findViewById(R.id.auto_start_boot_checkbox);
		current_refresh_speed_tv = (TextView) findViewById(R.id.current_refresh_speed_tv);

		close_settings_button = (Button) findViewById(R.id.close_settings_button);
		mail_logs_button = (Button) findViewById(R.id.mail_logs_button);

		if(helveticaSRegularTypeface!=null) {
			close_settings_button.setTypeface(helveticaSRegularTypeface);
			mail_logs_button.setTypeface(helveticaSRegularTypeface);
		}

		gopro = (Button) findViewById(R.id.gopro);

		// With no stored value, both the seek bar and the label fall back to 1 second.
		refreshseekbar.setProgress(prefs.getInt(PrefVar.PREF_INT_REFRESH_SPEED, 1));
		current_refresh_speed_tv.setText("Refresh Speed :" + prefs.getInt(PrefVar.PREF_INT_REFRESH_SPEED, 1) + "sec");
		notifycheckbox.setChecked(prefs.getBoolean(PrefVar.PREF_BOOLEAN_CAN_SHOW_NOTIFICATION, true));
		runbckcheckbox.setChecked(prefs.getBoolean(PrefVar.PREF_BOOLEAN_CAN_RUN_SERVICE_BACKGROUND, true));
		logsdcheckbox.setChecked(prefs.getBoolean(PrefVar.PREF_BOOLEAN_CAN_LOG_TO_SDCARD, true));
		auto_start_boot_checkbox.setChecked(prefs.getBoolean(PrefVar.PREF_BOOLEAN_AUTO_START_ON_BOOT, true));

		logsdcheckbox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A click listener runs after the checkbox has toggled, so isChecked already gives
				// the new state, and that state is stored as is.
				if(((CheckBox)v).isChecked()) {
					editor.putBoolean(PrefVar.PREF_BOOLEAN_CAN_LOG_TO_SDCARD, true);
					editor.commit();
				} else {
					editor.putBoolean(PrefVar.PREF_BOOLEAN_CAN_LOG_TO_SDCARD, false);
					editor.commit();	
				}
			}
		});


		auto_start_boot_checkbox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(((CheckBox)v).isChecked()) {
					editor.putBoolean(PrefVar.PREF_BOOLEAN_AUTO_START_ON_BOOT, true);
					editor.commit();
				} else {
					editor.putBoolean(PrefVar.PREF_BOOLEAN_AUTO_START_ON_BOOT, false);
					editor.commit();	
				}
			}
		});

		notifycheckbox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(((CheckBox)v).isChecked()) {
					editor.putBoolean(PrefVar.PREF_BOOLEAN_CAN_SHOW_NOTIFICATION, true);
					editor.commit();
				} else {
					editor.putBoolean(PrefVar.PREF_BOOLEAN_CAN_SHOW_NOTIFICATION, false);
					editor.commit();
					// Turning notifications off also cancels the notification posted under id
					// R.layout.custom_list_view_lay, so one already on screen is removed.
					mNotificationManager.cancel(R.layout.custom_list_view_lay);
				}
			}
		});


		runbckcheckbox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(((CheckBox)v).isChecked()) {
					editor.putBoolean(PrefVar.PREF_BOOLEAN_CAN_RUN_SERVICE_BACKGROUND, true);
					editor.commit();
				} else {
					editor.putBoolean(PrefVar.PREF_BOOLEAN_CAN_RUN_SERVICE_BACKGROUND, false);
					editor.commit();	
				}
			}
		});


		refreshseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// The service is started again only when the finger lifts, after the values chosen
				// during the drag have been committed.
				Intent startintent = new Intent(ConnectionTrackerProSettingsActivity.this, ConnectionTrackerProService.class);
				startService(startintent);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// The service is stopped as soon as a drag begins, so it stays down while the
				// speed is being changed.
				Intent stopintent = new Intent(ConnectionTrackerProSettingsActivity.this, ConnectionTrackerProService.class);
				stopService(stopintent);
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				// A progress of 0 is never stored, so dragging to 0 leaves the last positive value
				// in place, and the label keeps showing it.
				if(progress>0) {
					editor.putInt(PrefVar.PREF_INT_REFRESH_SPEED, progress);
					editor.commit();
					// The label is read back from prefs after the commit, so it shows the stored
					// value.
					current_refresh_speed_tv.setText("Refresh Speed :" + prefs.getInt(PrefVar.PREF_INT_REFRESH_SPEED, 1) + "sec");
				}
			}
		});


		gopro.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});


		close_settings_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ConnectionTrackerProSettingsActivity.this.finish();
			}
		});

		mail_logs_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A new dialog is built on every click, and the button and list view fields are
				// repointed to it. This has to happen before getLogFiles, which sets its adapter
				// on logs_list_view.
				dialogLogsList = new Dialog(ConnectionTrackerProSettingsActivity.this, android.R.style.Theme_NoTitleBar);
				dialogLogsList.setContentView(R.layout.logs_list_dialog);
				dialogLogsList.setTitle("");
				dialogLogsList.setCancelable(true);

				close_log_list_dialog_button = (Button) dialogLogsList.findViewById(R.id.close_log_list_dialog_button);
				if(helveticaSRegularTypeface!=null) {
					close_log_list_dialog_button.setTypeface(helveticaSRegularTypeface);
				}
				logs_list_view = (ListView) dialogLogsList.findViewById(R.id.logs_list_view);
				getLogFiles();

				logs_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// The adapter is built over logFilesArrayList itself, so the clicked
						// position picks the matching file name.
						launchListOptionsDialog(logFilesArrayList.get(position));
					}
				});

				close_log_list_dialog_button.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						dialogLogsList.dismiss();
					}
				});

				dialogLogsList.show();
			}
		});

	}

	/**
	 * 
	 * @description gets log files from the log folder and updates UI with Array Adapter
	 */
	public void getLogFiles() {

		// Starts from an empty list, so a missing folder leaves no names, and the list view's
		// adapter is not touched.
		this.logFilesArrayList = null;
		this.logFilesArrayList = new ArrayList<String>();


		// The folder path plus the separator; the file names from list() are later joined to this
		// same prefix to mail or delete a file.
		File dirctory = new File(FileManagerVar.folderPath + FileManagerVar.fileSeperator);
		if(dirctory.exists()) {

			// If the folder exists the list is replaced by a fixed-size view over the names from
			// list(), and the adapter is rebuilt over that same list, so click positions in the
			// view index straight into logFilesArrayList. A folder that can't be listed shows none.
			String[] list = dirctory.list();  
			this.logFilesArrayList = Arrays.asList(list != null ? list : new String[0]);

			this.arrayAdapterLogListView = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, this.logFilesArrayList);
			this.logs_list_view.setAdapter(arrayAdapterLogListView);
			// Called on an adapter that was just set, after the data is already in place.
			this.arrayAdapterLogListView.notifyDataSetChanged();
		} 

	}

	/**
	 * 
	 * @description launches the Mail Log / Delete Log options dialog for a log file and then performs the chosen action
	 * 
	 */
	public void launchListOptionsDialog(String fileName) {

		// Saved so that the button callbacks below act on this file.
		singleLogFileName = fileName;

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable, so the back key does not close it; only one of the three buttons does.
		builder.setMessage("Choose Option")
		.setCancelable(false)
		.setPositiveButton("Mail Log", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				emailIntent.setType("text/plain");  
				emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + FileManagerVar.folderPath + FileManagerVar.fileSeperator + singleLogFileName));
				// If no activity can take the chooser intent, the exception is swallowed and
				// nothing is shown.
				try {
					startActivity(Intent.createChooser(emailIntent, "Email:"));
				}catch (Exception e) {

				}

			}
		})
		.setNegativeButton("Delete Log", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				try {
					File dir = new File(FileManagerVar.folderPath + FileManagerVar.fileSeperator + singleLogFileName);
					// The boolean from delete isn't checked; the toast and the list refresh below
					// follow in every case.
					dir.delete();
				}catch (Exception e) {

				}
				Toast.makeText(getApplicationContext(), "Deleted", Toast.LENGTH_LONG).show();
				// Lists the folder again so the removed name drops out of the list view of the
				// most recently opened list dialog.
				getLogFiles();
				dialog.cancel();
			}
		})
		.setNeutralButton("Close", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		AlertDialog alert = builder.create();
		alert.show();
	}



	/**
	 * The lifecycle overrides only call super and add no behaviour.
	 */
	@Override 
	public void onPause() {
		super.onPause();
	}

	@Override 
	public void onResume() {
		super.onResume();
	}

	@Override 
	public void onStart() {
		super.onStart();
	}

	@Override 
	public void onDestroy() {
		super.onDestroy();

	}

}
