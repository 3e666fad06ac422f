/*
 * Hosts the main screen and keeps all settings in the activity's private preferences, which the
 * fragment, its listeners and the call and SMS receivers read through prefs(). The activity
 * restores the dialog theme on each creation. Only on a first start does it add the fragment and
 * ask for the contact, phone, call-log and SMS permissions. The fragment builds the speech engine,
 * applies the saved speed and switch states and wires each row to its listener. It also offers
 * announcement() and getContactName(), which both receivers call to turn a number into spoken
 * text.
 */
package com.alvatra.natik.issem.bissawt;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * The launcher activity; its main screen is PlaceholderFragment.
 */
public class CallerNameTalker extends Activity {

    /**
     * SELECTED_THEME is static, so every activity instance and the dialogs share one value;
     * onCreate overwrites it from the saved preference each time.
     */
    static final int DARK_THEME = 0, WHITE_THEME = 1;
    // The message dialogs use the white layout while this is WHITE_THEME, the dark one otherwise.
    static int SELECTED_THEME = DARK_THEME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SELECTED_THEME = getPreferences(MODE_PRIVATE).getInt("selected_theme", DARK_THEME);
        // A null bundle means a first creation; on recreation the FragmentManager restores the
        // fragment itself, so adding another here would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new PlaceholderFragment()).commit();
            // Asked only on a first creation, under request code 0.
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_CALL_LOG, Manifest.permission.RECEIVE_SMS}, 0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The item gets no id, so onOptionsItemSelected treats whatever item is chosen as the
        // theme switch.
        menu.add("Theme").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    /** The menu's one item switches the message dialogs between the dark and the white theme. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Flips between the two values: DARK_THEME 0 becomes WHITE_THEME 1 and back, so two
        // presses return to the start.
        SELECTED_THEME = SELECTED_THEME == WHITE_THEME ? DARK_THEME : WHITE_THEME;
        // Saved under the key onCreate reads, so the choice survives a restart; returning true
        // marks the item as handled.
        getPreferences(MODE_PRIVATE).edit().putInt("selected_theme", SELECTED_THEME).apply();
        return true;
    }

    /**
     * The main screen: the detect, sender-name and reader rows and the message, sample, speed and
     * about controls, with the settings they keep in the activity's preferences.
     */
    public static class PlaceholderFragment extends Fragment {
        static final String ON = "On", OFF = "Off";
        /**
         * Indexed by the saved speed choice in the same order as arr_speed, so choice 0 "Very
         * Slow" gives 0.5 and the default 2 "Normal" gives 1.
         */
        static final float RATE_VERY_SLOW = 0.5f, RATE_SLOW = 0.75f, RATE_NORMAL = 1f, RATE_FAST = 1.5f;
        final String[] arr_speed = {"Very Slow", "Slow", "Normal", "Fast"};

        /**
         * Copies taken when the view is built; announcement() rereads the preferences instead, so
         * a saved edit reaches calls and SMS without these being refreshed.
         */
        String msgBefore, msgAfter;
        /**
         * Rebuilt in each onCreateView; the receivers reach this engine through their fragment
         * field.
         */
        TextToSpeech tts;
        CompoundButton btnDetectOnOff, btnSmsOnOff, btnSMSContOnOff;
        View layReadSmsStatus;
        TextView readSMSStatus, senderNameStatus;
        /**
         * Each receiver is made once per fragment and holds it; the same instance must be passed
         * to unregisterReceiver as was registered.
         */
        final BroadcastReceiver saySmsReceiver = new SaySmsReceiver(this);
        final IntentFilter smsIntentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        final BroadcastReceiver callReceiver = new CallReceiver(this);
        final IntentFilter callIntentFilter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // attachToRoot is false because the FragmentManager adds the returned view to the
            // container itself.
            View root = inflater.inflate(R.layout.fragment_main, container, false);
            tts = new TextToSpeech(getActivity(), null);
            // The rate that VoiceSpeedChoiceListener sets for the saved choice.
            tts.setSpeechRate(new float[]{RATE_VERY_SLOW, RATE_SLOW, RATE_NORMAL, RATE_FAST}[getVoiceSpeed()]);
            msgBefore = getBeforeMessage();
            msgAfter = getAfterMessage();

            btnDetectOnOff = root.findViewById(R.id.btnDetectOnOff);
            btnSmsOnOff = root.findViewById(R.id.btnSmsOnOff);
            btnSMSContOnOff = root.findViewById(R.id.btnSMSContOnOff);
            layReadSmsStatus = root.findViewById(R.id.layReadSmsStatus);
            readSMSStatus = root.findViewById(R.id.readSMSStatus);
            senderNameStatus = root.findViewById(R.id.senderNameStatus);

            root.findViewById(R.id.layDetect).setOnClickListener(new DetectToggleListener(this));
            root.findViewById(R.id.laySmsStatus).setOnClickListener(new SmsToggleListener(this));
            layReadSmsStatus.setOnClickListener(new SmsContToggleListener(this));
            root.findViewById(R.id.btnBeforeMessage).setOnClickListener(new BeforeMessageEditListener(this));
            root.findViewById(R.id.btnAfterMessage).setOnClickListener(new AfterMessageEditListener(this));
            root.findViewById(R.id.btnSpeak).setOnClickListener(new SpeakMessageListener(this));
            root.findViewById(R.id.btnVoiceSpeed).setOnClickListener(new VoiceSpeedListener(this));
            root.findViewById(R.id.btnAbout).setOnClickListener(new ShowAboutDialogListener(this));

            // The listeners are set before the saved states, so labels and receivers follow them.
            btnDetectOnOff.setOnCheckedChangeListener(new DetectCheckListener(this));
            btnSmsOnOff.setOnCheckedChangeListener(new SmsNameCheckListener(this));
            btnSMSContOnOff.setOnCheckedChangeListener(new ReadSmsCheckListener(this));
            // setChecked runs the listener only when the saved value differs from the switch's
            // current state, so a saved true on an unchecked switch registers the call receiver,
            // while an equal value does nothing.
            btnDetectOnOff.setChecked(prefs().getBoolean("detect_status", false));
            btnSmsOnOff.setChecked(prefs().getBoolean("sms_name_status", false));
            btnSMSContOnOff.setChecked(prefs().getBoolean("read_sms_status", false));
            // The reader row accepts clicks only while the sender-name switch is on.
            layReadSmsStatus.setEnabled(btnSmsOnOff.isChecked());
            return root;
        }

        /**
         * Needs the fragment attached, since the activity supplies the preference file; it is the
         * same file the activity uses for the theme.
         */
        SharedPreferences prefs() {
            return getActivity().getPreferences(Context.MODE_PRIVATE);
        }

        /**
         * apply() updates the in-memory values at once and writes to disk later, so the next
         * prefs() read already sees the new value.
         */
        void saveString(String key, String value) {
            prefs().edit().putString(key, value).apply();
        }

        void saveStatus(String key, boolean value) {
            prefs().edit().putBoolean(key, value).apply();
        }

        void saveInt(String key, int value) {
            prefs().edit().putInt(key, value).apply();
        }

        String getBeforeMessage() {
            // The two message keys differ in form, one with a space and one without; code that
            // saves the messages must use exactly these keys.
            return prefs().getString("Before Message", "Call from");
        }

        String getAfterMessage() {
            return prefs().getString("AfterMessage", "please answer");
        }

        /** Before-message, the name for the number, after-message. */
        String announcement(String number) {
            // Reads both messages from the preferences on every call; for example "Call from",
            // "Ann Lee" and "please answer" give "Call from Ann Lee please answer".
            return getBeforeMessage() + " " + getContactName(number) + " " + getAfterMessage();
        }

        /** The contact's name for a phone number, or the number where no contact has it. */
        String getContactName(String number) {
            // Uri.encode escapes characters such as the plus sign, so the number stays one path
            // segment.
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
            // Try-with-resources closes the cursor on every path and skips the close when query
            // returns null.
            try (Cursor cursor = getActivity().getContentResolver().query(uri,
                    new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
                // Only the first match is used when several contacts share the number; an empty
                // cursor falls through.
                if (cursor != null && cursor.moveToFirst())
                    return cursor.getString(0);
            }
            // For example "+15550002" with no contact is spoken as the digits themselves.
            return number;
        }

        int getVoiceSpeed() {
            // Default 2 is "Normal"; the value indexes both arr_speed and the rate array in
            // onCreateView, so it must stay within 0 to 3.
            return prefs().getInt("voice_speed", 2);
        }
    }
}
