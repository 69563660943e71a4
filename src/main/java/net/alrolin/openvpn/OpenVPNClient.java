/*
 * Builds the main screen in onCreate. It finds every view, gives each control and menu entry a
 * small listener object that calls back into this activity, restores saved choices from the
 * default shared preferences, and starts two background threads, a one-second timer task, a
 * TorrentAppDetector and a silent update check. Per-profile toggles are stored under profileKey
 * plus a suffix, and selectProfile rebuilds profileKey from the spinner's current selection.
 * Connecting goes through startVpn, which may first ask for a key alias, then the system VPN
 * permission, then onActivityResult, which builds the service intent from saved preferences, and
 * connect, which shows a progress dialog and schedules a watch task. Service events come back
 * through onStatusUpdate and onAuthRequest.
 */
package net.alrolin.openvpn;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Timer;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.filepicker.FilePickerDialog;
import matss.ghornetvpn.ph.R;
import net.alrolin.openvpn.Activity.UpdateAsync;
import net.alrolin.openvpn.prefs.PrefKeys;

/**
 * The main screen: the profile list and connect button, the payload generator, the host, proxy
 * and DNS toggles, and the menu.
 */
public class OpenVPNClient extends VpnClientBase {
    /**
     * Static, so these fields are shared by all instances and hold whatever the most recent
     * onCreate assigned.
     */
    static TextView connectionStateView;
    static String dialogTitle;
    static PrefUtil configStore;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Starts IDLE. connect sets CONNECTING, disconnect sets IDLE, and each service event
     * overwrites it with the event's state; onConnectClick reads it to choose between
     * disconnecting and starting.
     */
    VpnState currentState = VpnState.IDLE;
    Handler uiHandler;
    Thread statusThread;
    Thread graphThread;
    SweetAlertDialog promptDialog;
    /**
     * One Timer thread runs UiRefreshTask, each StatusWatchTask and whatever the
     * TorrentAppDetector schedules on it; after onDestroy cancels it, any further schedule call
     * throws IllegalStateException.
     */
    private final Timer timer = new Timer();
    /**
     * At most one watch task is kept, because connect cancels the previous one before scheduling
     * the next.
     */
    private StatusWatchTask watchTask;

    /**
     * Toggle keys are profileKey plus a suffix: a profile named home stores its proxy toggle under
     * "profile_home_proxy". With no profile selected, the key becomes "profile__proxy".
     */
    final String keyPrefix = "settings_";
    String profileKey = "profile_";
    final String dnsKeySuffix = "_dns";
    final String hostKeySuffix = "_host";
    final String proxyKeySuffix = "_proxy";
    /**
     * The text stored under this key is appended directly after the payload in the CONFIG extra
     * built in onActivityResult.
     */
    final String routeOptionKey = "route_option";
    final String lineEnd = "\n";
    final String headerSeparator = "\"";

    // The generator's parts, each a config line ending in lineEnd (upgradeHeader excepted)
    String queryPrefix = "";
    String requestPrefix = "";
    String requestLineHeader = "";
    String upgradeHeader = "";
    String hostHeader = "";
    String onlineHostHeader = "";
    String forwardHostHeader = "";
    String forwardedForHeader = "";
    String keepAliveHeader = "";

    TextView statusView;
    TextView trafficView;
    TextView usernameView;
    TextView passwordView;
    Spinner profileSpinner;
    EditText targetHostField;
    CheckBox hostHeaderCheck;
    CheckBox onlineHostCheck;
    CheckBox forwardHostCheck;
    CheckBox forwardedForCheck;
    CheckBox keepAliveCheck;
    EditText payloadOutput;
    EditText payloadInput;
    EditText payloadField;
    TextView payloadTitle;
    TextView customPayloadNotice;
    View customPayloadLayout;
    View generatorLayout;
    View generatorOptions;
    CompoundButton hostCheck;
    EditText hostField;
    CompoundButton proxyCheck;
    EditText proxyHostField;
    EditText proxyPortField;
    CompoundButton dnsCheck;
    EditText dnsField;

    // The settings form
    View settingsForm;
    CompoundButton pauseOnBlankedScreenToggle;
    CompoundButton secondToggle;
    CompoundButton thirdToggle;
    CompoundButton fourthToggle;
    CompoundButton fifthToggle;
    EditText globalTextInput;
    EditText profileTextInput;
    EditText profileExtraInput;
    CheckBox routeCheck;
    EditText routeIpInput;
    EditText dnsInput;

    /**
     * The update file's encoding: Base64 of the JSON text.
     */
    static String decode(String text) {
        // The bytes are decoded as UTF-8, so the result does not depend on the platform charset;
        // malformed Base64 throws IllegalArgumentException, which is not caught here.
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, which would otherwise return null.
        setContentView(R.layout.main);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        configStore = new PrefUtil(this);
        dialogTitle = getString(R.string.app_name);
        // Bound to the main looper, so work posted from the background threads, such as the
        // traffic text, runs on the UI thread.
        uiHandler = new Handler(Looper.getMainLooper());

        connectionStateView = findViewById(R.id.connectionState);
        statusView = findViewById(R.id.status);
        trafficView = findViewById(R.id.traffic);
        usernameView = findViewById(R.id.username);
        passwordView = findViewById(R.id.password);
        profileSpinner = findViewById(R.id.profiles);
        targetHostField = findViewById(R.id.targetHost);
        hostHeaderCheck = findViewById(R.id.hostHeaderCheck);
        onlineHostCheck = findViewById(R.id.onlineHostCheck);
        forwardHostCheck = findViewById(R.id.forwardHostCheck);
        forwardedForCheck = findViewById(R.id.forwardedForCheck);
        keepAliveCheck = findViewById(R.id.keepAliveCheck);
        payloadOutput = findViewById(R.id.payloadOutput);
        // Built in code rather than found in the layout; onCustomPayloadAction places it inside a
        // dialog.
        payloadInput = new EditText(this);
        payloadField = findViewById(R.id.payloadField);
        payloadTitle = findViewById(R.id.payloadTitle);
        customPayloadNotice = findViewById(R.id.customPayloadNotice);
        customPayloadLayout = findViewById(R.id.customPayloadLayout);
        generatorLayout = findViewById(R.id.generatorLayout);
        generatorOptions = findViewById(R.id.generatorOptions);
        hostCheck = findViewById(R.id.hostCheck);
        hostField = findViewById(R.id.hostField);
        proxyCheck = findViewById(R.id.proxyCheck);
        proxyHostField = findViewById(R.id.proxyHost);
        proxyPortField = findViewById(R.id.proxyPort);
        dnsCheck = findViewById(R.id.dnsCheck);
        dnsField = findViewById(R.id.dnsField);

        // Inflated once with no parent and kept, so typed values survive between dialogs; form()
        // detaches it from its previous dialog before each reuse.
        settingsForm = getLayoutInflater().inflate(R.layout.settings, null);
        pauseOnBlankedScreenToggle = settingsForm.findViewById(R.id.firstToggle);
        secondToggle = settingsForm.findViewById(R.id.secondToggle);
        thirdToggle = settingsForm.findViewById(R.id.thirdToggle);
        fourthToggle = settingsForm.findViewById(R.id.fourthToggle);
        fifthToggle = settingsForm.findViewById(R.id.fifthToggle);
        globalTextInput = settingsForm.findViewById(R.id.globalText);
        profileTextInput = settingsForm.findViewById(R.id.profileText);
        profileExtraInput = settingsForm.findViewById(R.id.profileExtra);
        routeCheck = settingsForm.findViewById(R.id.routeCheck);
        routeIpInput = settingsForm.findViewById(R.id.routeIp);
        dnsInput = settingsForm.findViewById(R.id.dnsInput);

        ((RadioGroup) findViewById(R.id.methodGroup)).setOnCheckedChangeListener(new HttpMethodRadioListener(this));
        ((RadioGroup) findViewById(R.id.queryGroup)).setOnCheckedChangeListener(new QueryModeRadioListener(this));
        ((RadioGroup) findViewById(R.id.headerGroup)).setOnCheckedChangeListener(new HeaderRadioListener(this));
        hostHeaderCheck.setOnClickListener(new HostHeaderClickListener(this));
        onlineHostCheck.setOnClickListener(new OnlineHostClickListener(this));
        forwardHostCheck.setOnClickListener(new ForwardHostClickListener(this));
        forwardedForCheck.setOnClickListener(new ForwardedForClickListener(this));
        keepAliveCheck.setOnClickListener(new KeepAliveClickListener(this));
        hostCheck.setOnCheckedChangeListener(new HostToggleListener(this));
        proxyCheck.setOnCheckedChangeListener(new ProxyToggleListener(this));
        // confirmProxyRemoval returns true, which consumes the long press so no click follows it.
        proxyCheck.setOnLongClickListener(v -> confirmProxyRemoval());
        dnsCheck.setOnClickListener(new DnsToggleClickListener(this));
        findViewById(R.id.connect).setOnClickListener(v -> onConnectClick());
        // Both callbacks re-read the selection, so even a cleared spinner resets profileKey and
        // reloads the toggles.
        profileSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectProfile();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                selectProfile();
            }
        });
        // Listeners such as GeneratePayloadActionListener only call the matching on...Action
        // method, so each entry's behaviour lives in those methods at the end of the class.
        findViewById(R.id.menu1).setOnClickListener(new GeneratePayloadActionListener(this));
        findViewById(R.id.menu2).setOnClickListener(new CustomPayloadActionListener(this));
        findViewById(R.id.menu3).setOnClickListener(new GeneratorModeActionListener(this));
        findViewById(R.id.menu4).setOnClickListener(new SettingsActionListener(this));
        findViewById(R.id.menu5).setOnClickListener(new AccountActionListener(this));
        findViewById(R.id.menu6).setOnClickListener(new CheckUpdateActionListener(this));
        findViewById(R.id.menu7).setOnClickListener(new ImportConfigActionListener(this));
        findViewById(R.id.menu8).setOnClickListener(new ShowLogActionListener(this));
        findViewById(R.id.menu9).setOnClickListener(new HostActionListener(this));
        findViewById(R.id.menu10).setOnClickListener(new ProxyActionListener(this));
        findViewById(R.id.menu11).setOnClickListener(new RestartServiceActionListener(this));
        findViewById(R.id.menu12).setOnClickListener(new ExitActionListener(this));

        // These run after the listeners are attached, so RadioGroup.check fires each group's
        // listener when the restored button is not already checked. The keys come from the
        // settings PrefKeys, a different class from the prefs.PrefKeys used below.
        restoreChoice(R.id.methodGroup, net.alrolin.openvpn.settings.PrefKeys.httpMethodKey);
        restoreChoice(R.id.queryGroup, net.alrolin.openvpn.settings.PrefKeys.queryModeKey);
        restoreChoice(R.id.headerGroup, net.alrolin.openvpn.settings.PrefKeys.headerModeKey);
        pauseOnBlankedScreenToggle.setChecked(prefs.getBoolean(PrefKeys.PAUSE_VPN_ON_BLANKED_SCREEN, false));
        secondToggle.setChecked(prefs.getBoolean(PrefKeys.SECOND_TOGGLE, false));
        thirdToggle.setChecked(prefs.getBoolean(PrefKeys.THIRD_TOGGLE, false));
        fourthToggle.setChecked(prefs.getBoolean(PrefKeys.FOURTH_TOGGLE, false));
        fifthToggle.setChecked(prefs.getBoolean(PrefKeys.FIFTH_TOGGLE, false));
        globalTextInput.setText(prefs.getString(PrefKeys.GLOBAL_TEXT, ""));
        // These keys take the "settings_" prefix. ROUTE is read both as a boolean under the bare
        // key and as a string under "settings_" plus ROUTE, so the two values are stored apart.
        profileTextInput.setText(prefs.getString(keyPrefix + PrefKeys.PROFILE_TEXT, ""));
        profileExtraInput.setText(prefs.getString(keyPrefix + PrefKeys.PROFILE_EXTRA_TEXT, ""));
        routeCheck.setChecked(prefs.getBoolean(PrefKeys.ROUTE, false));
        routeIpInput.setText(prefs.getString(keyPrefix + PrefKeys.ROUTE, ""));
        dnsInput.setText(prefs.getString(keyPrefix + PrefKeys.DNS, ""));
        // These are the same keys that onActivityResult reads into the service intent.
        usernameView.setText(prefs.getString("username", ""));
        passwordView.setText(prefs.getString("password", ""));
        // If no service is bound yet, selectedProfile returns null here and the toggles load from
        // the bare "profile_" keys until reloadProfiles runs.
        selectProfile();

        // The only stop step onDestroy takes for these two threads is renaming them to "stopped";
        // it does not interrupt them.
        statusThread = new Thread(new StatusPollRunnable(this));
        statusThread.start();
        graphThread = new Thread(new DataGraphLoop(this), "showDataGraph");
        graphThread.start();
        // First run after one second, then every 1000 ms on the timer's own thread, not the UI
        // thread.
        timer.schedule(new UiRefreshTask(this), 1000, 1000);
        new TorrentAppDetector(this, getResources().getStringArray(R.array.torrent_apps)).startDetectionTimer(timer);
        // Runs each time the activity is created; ConfigCheckHandler receives the result on the
        // main thread.
        new UpdateAsync(this, new ConfigCheckHandler(this)).execute();
    }

    @Override
    protected void onDestroy() {
        statusThread.setName("stopped");
        graphThread.setName("stopped");
        // Cancelling stops every task scheduled on this timer together; a task that is already
        // running finishes first.
        timer.cancel();
        super.onDestroy();
    }

    private void restoreChoice(int groupId, String key) {
        RadioGroup group = findViewById(groupId);
        // The stored int is a child index, not a view id: 2 checks the third button. An index at
        // or past the child count makes getChildAt return null.
        group.check(group.getChildAt(prefs.getInt(key, 0)).getId());
    }

    @Override
    void onServiceBound() {
        reloadProfiles(true);
    }

    /**
     * Lists the service's profiles; with reread set, the service reads them again first.
     */
    void reloadProfiles(boolean reread) {
        // With no bound service, the spinner keeps its current adapter.
        if (service == null) return;
        if (reread) service.loadProfiles();
        ArrayList<String> names = new ArrayList<>();
        for (Object o : service.profiles) {
            Profile profile = (Profile) o;
            // A profile named home whose type label is X is listed as "home (X)"; spinner
            // positions match indexes in service.profiles.
            names.add(profile.getName() + " (" + profile.getTypeLabel() + ")");
        }
        profileSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        // Called directly rather than waiting for the spinner's selection callback, so the toggles
        // match the new list at once.
        selectProfile();
    }

    Profile selectedProfile() {
        int i = profileSpinner.getSelectedItemPosition();
        // Checks the position against the service's list, so an unbound service, no selection (-1)
        // or a list shorter than the adapter all give null.
        return service != null && i >= 0 && i < service.profiles.size() ? (Profile) service.profiles.get(i) : null;
    }

    /**
     * Shows the selected profile's host, proxy and DNS toggles as saved.
     */
    void selectProfile() {
        Profile profile = selectedProfile();
        // The Host and Proxy menus and the toggle keys all follow this rebuilt key, so they act on
        // the current profile.
        profileKey = "profile_" + (profile != null ? profile.getName() : "");
        hostCheck.setChecked(prefs.getBoolean(profileKey + hostKeySuffix, false));
        proxyCheck.setChecked(prefs.getBoolean(profileKey + proxyKeySuffix, false));
        dnsCheck.setChecked(prefs.getBoolean(profileKey + dnsKeySuffix, false));
        // setChecked fires an OnCheckedChangeListener only when the state changes, and never fires
        // an OnClickListener, so the three handlers are run directly to apply the loaded state
        // every time.
        new HostToggleListener(this).onCheckedChanged(hostCheck, hostCheck.isChecked());
        new ProxyToggleListener(this).onCheckedChanged(proxyCheck, proxyCheck.isChecked());
        new DnsToggleClickListener(this).onClick(dnsCheck);
    }

    private ProxyEntry proxyEntry() {
        // Built fresh from the two fields on each call, so its name reflects whatever is typed
        // now; the port stays a string.
        ProxyEntry entry = new ProxyEntry();
        entry.host = proxyHostField.getText().toString();
        entry.port = proxyPortField.getText().toString();
        entry.allowCleartextAuth = true;
        return entry;
    }

    private boolean confirmProxyRemoval() {
        // The name comes from the fields' current text, not from the saved list;
        // ProfileRemoveListener gets null for the list when no service is bound.
        String name = proxyEntry().getName();
        new AlertDialog.Builder(this).setTitle(dialogTitle)
                .setMessage("Remove the saved proxy " + name + "?")
                .setPositiveButton("Remove", new ProfileRemoveListener(this, service != null ? service.proxies : null, name))
                .setNegativeButton("Cancel", null)
                .show();
        return true;
    }

    void onConnectClick() {
        // Only ACTIVE asks for confirmation; in any other state a tap starts a new attempt.
        if (currentState == VpnState.ACTIVE) {
            new AlertDialog.Builder(this).setTitle(dialogTitle).setMessage("Disconnect?")
                    .setPositiveButton("Disconnect", new DisconnectClickListener(this))
                    .setNegativeButton("Stay connected", new DismissClickListener(this))
                    .show();
        } else {
            startVpn();
        }
    }

    /**
     * An EPKI profile without a key alias asks for one first; then the phone's VPN permission.
     */
    void startVpn() {
        Profile profile = selectedProfile();
        // With no profile selected, nothing happens and no message is shown.
        if (profile == null) return;
        if (profile.isEpkiPending()) {
            promptForAlias(new LogOutputListener(this));
            return;
        }
        // prepare returns null once permission has been granted, so onActivityResult is then
        // called directly with RESULT_OK and both paths share one connect path.
        Intent prepare = VpnService.prepare(this);
        if (prepare != null) {
            // onActivityResult does not check the request code, so it treats every result it gets
            // as the permission answer.
            startActivityForResult(prepare, 1);
        } else {
            onActivityResult(1, RESULT_OK, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A refused or cancelled permission ends here with a dialog; no intent reaches the
        // service.
        if (resultCode != RESULT_OK) {
            new AlertDialog.Builder(this).setTitle(dialogTitle)
                    .setMessage("The VPN permission is needed to connect.")
                    .setPositiveButton("Ask again", new OptionClickListener(this))
                    .show();
            return;
        }
        Intent intent = new Intent(this, OpenVPNService.class)
                .putExtra(OpenVPNService.EXTRA + "PROFILE", selectedProfile().getName())
                .putExtra(OpenVPNService.EXTRA + "CONFIG", prefs.getString("payload", "") + prefs.getString(routeOptionKey, ""))
                .putExtra(OpenVPNService.EXTRA + "USERNAME", prefs.getString("username", ""))
                .putExtra(OpenVPNService.EXTRA + "PASSWORD", prefs.getString("password", ""));
        if (proxyCheck.isChecked()) {
            ProxyEntry entry = proxyEntry();
            // The proxy is added and saved only when no entry of that name exists, so an existing
            // entry keeps its stored values.
            if (service.proxies.get(entry.getName()) == null) {
                service.proxies.put(entry);
                service.proxies.save();
            }
            intent.putExtra(OpenVPNService.EXTRA + "PROXY_NAME", entry.getName());
        }
        connect(intent);
    }

    private void connect(Intent intent) {
        // Set before the service is asked, so a tap during the attempt starts another attempt
        // instead of asking to disconnect.
        currentState = VpnState.CONNECTING;
        statusView.setText("Connecting...");
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage("Connecting...").show();
        if (watchTask != null) watchTask.cancel();
        watchTask = new StatusWatchTask(this, dialog);
        // Runs every 500 ms, starting after 500 ms, and holds the progress dialog it was given.
        timer.schedule(watchTask, 500, 500);
        service.connect(intent);
    }

    void handleOptionClick() {
        startVpn();
    }

    void onRetry() {
        // promptDialog is shared by the error alert, the account form and the update notice, so
        // this dismisses whichever was stored last.
        promptDialog.dismiss();
        startVpn();
    }

    void selectAlias(String alias) {
        Profile profile = selectedProfile();
        if (profile != null) {
            // startVpn then runs again from the top, with the alias now set on the profile.
            profile.setEpkiAlias(alias);
            startVpn();
        }
    }

    void disconnect(boolean stopService) {
        currentState = VpnState.IDLE;
        // The state drops to IDLE even when no service is bound.
        if (service == null) return;
        service.stopVpn();
        if (stopService) {
            // Unbinding comes before stopService, and the field is cleared, so later calls such as
            // reloadProfiles and updateDataGraph see no service.
            unbindService(connection);
            service = null;
            stopService(new Intent(this, OpenVPNService.class));
        }
    }

    void restartService() {
        disconnect(true);
        bindToService();
    }

    void performConfirmedAction() {
        disconnect(true);
        // Posted rather than called directly, so the finish runs after the current callback
        // returns.
        uiHandler.post(new ActivityFinishRunnable(this, this));
    }

    @Override
    public void onStatusUpdate(ServiceEvent event) {
        currentState = event.state;
        // A textRes of 0 shows info alone; otherwise the resource text is shown, followed by ": "
        // and info when error is set, for example "Failed: timeout".
        statusView.setText(event.textRes == 0 ? event.info
                : getString(event.textRes) + (event.error ? ": " + event.info : ""));
        connectionStateView.setText(event.state == VpnState.ACTIVE ? "Connected" : "Disconnected");
        // Each TRANSPORT_ERROR event replaces promptDialog with a new Retry/Close alert.
        if (event.name.equals("TRANSPORT_ERROR")) {
            promptDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE).setTitleText(dialogTitle).setContentText(event.info).setCancelText("Close").setConfirmText("Retry").showCancelButton(true)
                    .setConfirmClickListener(new RetryAction(this));
            promptDialog.show();
        }
    }

    /**
     * The proxy wants credentials: retries with them through the profile's proxy session.
     */
    @Override
    public void onAuthRequest(AuthRequest ar) {
        View form = getLayoutInflater().inflate(R.layout.credentials, null);
        CheckBox save = form.findViewById(R.id.saveCheck);
        // Made visible here; onAccountAction inflates the same layout without changing this box.
        save.setVisibility(View.VISIBLE);
        new AlertDialog.Builder(this).setTitle("Proxy " + ar.token).setView(form)
                .setPositiveButton("Retry", (dialog, which) -> {
                    // The profile is read when Retry is tapped, not when the request arrived; if
                    // getProxySession(false) returns null, nothing is retried.
                    ProxySession session = service.currentProfile.getProxySession(false);
                    Intent retry = session == null ? null : session.reconnectProxy(ar.token,
                            ((EditText) form.findViewById(R.id.usernameInput)).getText().toString(),
                            ((EditText) form.findViewById(R.id.passwordInput)).getText().toString(),
                            save.isChecked(), service.proxies);
                    // A retry goes through connect, so it gets a fresh progress dialog and watch
                    // task.
                    if (retry != null) connect(retry);
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    String readFile(String path) {
        try {
            // Reads the whole file as UTF-8; any IOException, such as a missing file, gives null.
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    void updateDataGraph() {
        // Read once into a local, so the null check and getTraffic use the same object even if
        // disconnect clears the field meanwhile.
        OpenVPNService s = service;
        if (s == null) return;
        TrafficSnapshot traffic = s.getTraffic();
        // Only the TextView update is posted to the main thread; with 1024 and 512, the text reads
        // "In: 1024 B  Out: 512 B".
        uiHandler.post(() -> trafficView.setText(
                String.format("In: %d B  Out: %d B", traffic.bytesIn, traffic.bytesOut)));
    }

    void onSettingsSaved() {
        Toast.makeText(this, "Settings saved", Toast.LENGTH_SHORT).show();
    }

    void onCredentialsSaved() {
        // Dismisses whatever promptDialog holds at call time, which onAccountAction sets to the
        // account form.
        promptDialog.dismiss();
    }

    void onUpdateAvailable() {
        Toast.makeText(this, "New update available", Toast.LENGTH_SHORT).show();
    }

    void onNewUpdateFound() {
        // This replaces promptDialog, so a later onCredentialsSaved or onRetry dismisses this
        // notice rather than an earlier dialog.
        promptDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText(dialogTitle)
                .setContentText("A new config update is available: check for it from the menu.")
                .setConfirmClickListener(new DismissAlertListener(this));
        promptDialog.show();
    }

    void onConfigUpdated() {
        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE).setTitleText(dialogTitle).setContentText("Config updated").show();
    }

    void applyHostInput(String key, String host) {
        // apply saves in the background, but a read from prefs sees the new value at once, so
        // selectProfile can run right away.
        prefsEditor.putString(key, host).apply();
        selectProfile();
    }

    private SweetAlertDialog confirm(String message, String label, SweetAlertDialog.OnSweetClickListener listener) {
        // Returned already shown, so callers can still change it, as onGeneratePayloadAction does
        // with setCancelText.
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText(dialogTitle).setContentText(message).setConfirmText(label).setCancelText("Cancel").showCancelButton(true).setConfirmClickListener(listener);
        dialog.show();
        return dialog;
    }

    /**
     * Shows a form in the dialog, taking it from the dialog that showed it before.
     */
    private SweetAlertDialog form(String title, View form, SweetAlertDialog.OnSweetClickListener listener) {
        // A View can have only one parent, and settingsForm and payloadInput are reused across
        // dialogs, so each is detached first.
        if (form.getParent() != null) ((ViewGroup) form.getParent()).removeView(form);
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE).setTitleText(title).setCustomView(form).setConfirmText("Save").setCancelText("Cancel").showCancelButton(true).setConfirmClickListener(listener);
        dialog.show();
        return dialog;
    }

    private void askHost(String title, EditText input, DialogInterface.OnClickListener listener) {
        // The same EditText goes to the listener, which reads its text when Save is tapped.
        input.setText(net.alrolin.openvpn.settings.PrefKeys.getHost(this, profileKey));
        new AlertDialog.Builder(this).setTitle(title).setView(input)
                .setPositiveButton("Save", listener)
                .setNegativeButton("Cancel", null)
                .show();
    }

    void onGeneratePayloadAction() {
        confirm("Build the payload from the generator's choices?", "Generate", new ConfigBuildListener(this)).setCancelText("Close");
    }

    void onCustomPayloadAction() {
        // The saved payload is reloaded each time, which drops edits left over from a cancelled
        // earlier dialog.
        payloadInput.setText(prefs.getString("payload", ""));
        form("Custom Payload", payloadInput, new PayloadSaveListener(this));
    }

    void onGeneratorModeAction() {
        confirm("Switch back to the payload generator?", "Yes", new ModeResetListener(this));
    }

    void onSettingsAction() {
        form("Settings", settingsForm, new SaveSettingsAction(this));
    }

    void onAccountAction() {
        // A fresh form is inflated per call, unlike settingsForm; the listener gets both fields to
        // read on Save.
        View account = getLayoutInflater().inflate(R.layout.credentials, null);
        EditText username = account.findViewById(R.id.usernameInput);
        EditText password = account.findViewById(R.id.passwordInput);
        username.setText(prefs.getString("username", ""));
        password.setText(prefs.getString("password", ""));
        // Kept in promptDialog so that onCredentialsSaved can dismiss it.
        promptDialog = form("Account", account, new CredentialsSaveListener(this, username, password));
    }

    void onCheckUpdateAction() {
        confirm("Check for a config update?", "Check", new CheckUpdateAction(this));
    }

    void onImportConfigAction() {
        FilePickerDialog.show(this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                new FileImportHandler(this));
    }

    void onShowLogAction() {
        startActivity(new Intent(this, OpenVPNLog.class));
    }

    void onHostAction() {
        EditText input = new EditText(this);
        // profileKey is passed now, so the save goes to the profile that was current when the
        // dialog opened.
        askHost("Host", input, new HostInputListener(this, profileKey, input));
    }

    void onProxyAction() {
        EditText input = new EditText(this);
        // Each call makes its own EditText, so the Host and Proxy dialogs never share a view.
        askHost("Proxy host", input, new ProxyInputListener(this, profileKey, input));
    }

    void onRestartServiceAction() {
        confirm("Restart the VPN service?", "Restart", new ServiceRestartListener(this));
    }

    void onExitAction() {
        confirm("Exit the app?", "Exit", new ConfirmActionListener(this));
    }
}
