package com.belvotec.hidoctor.visits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.dcr.DcrFlow;
import com.belvotec.hidoctor.dcr.doctorVisit.DoctorsListActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.MasterFragment;
import com.belvotec.hidoctor.login.LoginFlow;
import com.isapanah.awesomespinner.AwesomeSpinner;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** The steps the visit and customer tests share: lists, spinners and the screens a tap opens. */
public final class VisitSteps {

    private VisitSteps() {
    }

    /** Waits (up to 10 s) until the recycler view has laid out at least one row. */
    public static void awaitRows(RecyclerView rows) {
        assertTrue("no rows listed; dialogs: " + LoginFlow.dialogTexts(), DcrFlow.idleUntil(
                () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0, 10000));
    }

    /** The laid-out row (or any view under root) that shows the text. */
    public static View rowWithText(ViewGroup rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (findText(rows.getChildAt(i), text) != null) return rows.getChildAt(i);
        }
        throw new AssertionError("no row shows \"" + text + "\"; rows show: " + texts(rows));
    }

    /** The first visible text view under v whose text contains the text, or null. */
    public static TextView findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Every text shown under v, for failure messages. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** The screen the activity started next, waiting for a server answer that leads to it. */
    public static Intent next(Activity activity, Class<?> expected) {
        Intent[] started = new Intent[1];
        DcrFlow.idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null, 10000);
        assertNotNull(activity.getClass().getSimpleName() + " started nothing; dialogs: " + LoginFlow.dialogTexts(), started[0]);
        if (!expected.getName().equals(started[0].getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", started " + started[0].getComponent().getClassName());
        }
        return started[0];
    }

    /** The items the drop-down offers now. */
    public static List<String> items(AwesomeSpinner spinner) throws Exception {
        Field f = AwesomeSpinner.class.getDeclaredField("mAdapter");
        f.setAccessible(true);
        android.widget.ArrayAdapter<?> adapter = (android.widget.ArrayAdapter<?>) f.get(spinner);
        List<String> out = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) out.add(String.valueOf(adapter.getItem(i)));
        return out;
    }

    /** Picks an item of the drop-down as the user's tap on it in the opened list does. */
    public static void pick(AwesomeSpinner spinner, String item) throws Exception {
        assertTrue("\"" + item + "\" is not offered", DcrFlow.idleUntil(() -> {
            try {
                return items(spinner).contains(item);
            } catch (Exception e) {
                return false;
            }
        }, 10000));
        Method select = AwesomeSpinner.class.getDeclaredMethod("selectItem", int.class);
        select.setAccessible(true);
        select.invoke(spinner, items(spinner).indexOf(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Rows of a table of the app's SQLite that belong to a DCR's visit. */
    public static int rowsOfVisit(android.content.Context context, String table, int dcrId, int visitId) {
        android.database.sqlite.SQLiteDatabase db = new com.belvotec.hidoctor.db.DatabaseHandler(context).getReadableDatabase();
        try (android.database.Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + table + " WHERE DCR_Id = ? AND Visit_Id = ?",
                new String[]{String.valueOf(dcrId), String.valueOf(visitId)})) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /** Taps an item of the screen's action bar menu (its toolbar holds the menu). */
    public static void menuItem(Activity activity, int itemId) {
        activity.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.widget.Toolbar toolbar = findToolbar(activity.getWindow().getDecorView());
        if (toolbar != null && toolbar.getMenu().findItem(itemId) != null) {
            toolbar.getMenu().performIdentifierAction(itemId, 0);
        } else {
            shadowOf(activity).clickMenuItem(itemId);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The word the toolbar's menu gives the item (in its overflow and on a long press). */
    public static String menuTitle(Activity activity, int itemId) {
        activity.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        return String.valueOf(findToolbar(activity.getWindow().getDecorView()).getMenu().findItem(itemId).getTitle());
    }

    private static androidx.appcompat.widget.Toolbar findToolbar(View v) {
        if (v instanceof androidx.appcompat.widget.Toolbar) return (androidx.appcompat.widget.Toolbar) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                androidx.appcompat.widget.Toolbar t = findToolbar(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The row showing the text, scrolled to and laid out (the list may be longer than the screen). */
    public static View row(RecyclerView rows, String text) {
        awaitRows(rows);
        List<String> seen = new ArrayList<>();
        for (int p = 0; p < rows.getAdapter().getItemCount(); p++) {
            View row = com.belvotec.hidoctor.modules.ModuleFlow.row(rows, p);
            if (findText(row, text) != null) return row;
            seen.addAll(texts(row));
        }
        throw new AssertionError("no row shows \"" + text + "\"; rows show: " + seen);
    }

    /** The count a query over the app's SQLite gives (values passed as parameters). */
    public static int count(android.content.Context context, String sql, Object... args) {
        String[] values = new String[args.length];
        for (int i = 0; i < args.length; i++) values[i] = String.valueOf(args[i]);
        android.database.sqlite.SQLiteDatabase db = new com.belvotec.hidoctor.db.DatabaseHandler(context).getReadableDatabase();
        try (android.database.Cursor c = db.rawQuery(sql, values)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /** The laid-out card of the components list whose view type (component id) is given. */
    public static View card(RecyclerView cards, int viewType) {
        awaitRows(cards);
        for (int p = 0; p < cards.getAdapter().getItemCount(); p++) {
            if (cards.getAdapter().getItemViewType(p) == viewType) return com.belvotec.hidoctor.modules.ModuleFlow.row(cards, p);
        }
        throw new AssertionError("no card of type " + viewType + " among " + cards.getAdapter().getItemCount());
    }

    /** The screen the dashboard's tile of the name opens, tapped on the home screen the sign-in reached. */
    public static Intent dashboardTile(String name) throws Exception {
        com.belvotec.hidoctor.home.DashboardActivity home = DcrFlow.home;
        com.belvotec.hidoctor.home.HomeFlow.tapRow(home.findViewById(R.id.dashboard_module_recyclerview), name);
        return com.belvotec.hidoctor.home.HomeFlow.next(home, 2000);
    }

    /**
     * DcrFlow.signInAndPrepare with the business-status prefill the download expects on the server:
     * GetBusinessStatusPrefill (DcrRoutes) answers the flat, here empty, "business_status_prefill"
     * table, while the app reads one model holding lstBusinessStatusPrefillDoctor and
     * lstBusinessStatusProduct, so an empty answer stops PrepareMyDevice. The record gives the rep's
     * region (as the app posts it, "REGION,") that one model, with no prefill in it.
     */
    public static void signInAndPrepare(stubserver.StubServer server) throws Exception {
        com.google.gson.JsonObject prefill = new com.google.gson.JsonObject();
        prefill.addProperty("Company_Code", "BEL00000001");
        prefill.addProperty("Region_Code", "REC00000102,");
        prefill.add("lstBusinessStatusPrefillDoctor", new com.google.gson.JsonArray());
        prefill.add("lstBusinessStatusProduct", new com.google.gson.JsonArray());
        server.insert("business_status_prefill", prefill);
        DcrFlow.signInAndPrepare();
    }

    /**
     * The doctor's pre-call planning screen as the doctor list of the Reports screen opens it (the
     * customer master opens the same screen without the mapped products or e-detailing). The list
     * asks for the camera and storage, granted here.
     */
    public static com.belvotec.hidoctor.dcr.doctorVisit.ViewDoctorActivityForPCP openDoctor(String name) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity reports = org.robolectric.Robolectric.buildActivity(com.belvotec.hidoctor.reports.ReportActivity.class, dashboardTile("Reports")).setup().get();
        DcrFlow.tap(reports, "Doctor List");
        com.belvotec.hidoctor.TPAndAllDoctorCustomerTabListActivity master = org.robolectric.Robolectric.buildActivity(
                com.belvotec.hidoctor.TPAndAllDoctorCustomerTabListActivity.class,
                next(reports, com.belvotec.hidoctor.TPAndAllDoctorCustomerTabListActivity.class)).setup().get();
        LoginFlow.tapTab(master.findViewById(R.id.doctors_tabs), 1);
        Fragment doctors = null;
        for (Fragment f : master.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.belvotec.hidoctor.DoctorCustomerListFragment) doctors = f;
        }
        RecyclerView rows = doctors.getView().findViewById(R.id.recyclerview);
        awaitRows(rows);
        com.belvotec.hidoctor.home.HomeFlow.tapRow(rows, name, R.id.parent_layout);
        return org.robolectric.Robolectric.buildActivity(com.belvotec.hidoctor.dcr.doctorVisit.ViewDoctorActivityForPCP.class,
                next(master, com.belvotec.hidoctor.dcr.doctorVisit.ViewDoctorActivityForPCP.class)).setup().get();
    }

    /** The visit screen of the named doctor, picked on the master tab of the doctor list that the DCR's add-doctor button opens. */
    public static com.belvotec.hidoctor.dcr.doctorVisit.AddDoctorVisitDetailsListActivity doctorVisit(com.belvotec.hidoctor.dcr.home.FieldRCPA field, String doctor) {
        LoginFlow.click(field, R.id.add_doctor);
        DoctorsListActivity list = org.robolectric.Robolectric.buildActivity(DoctorsListActivity.class, next(field, DoctorsListActivity.class)).setup().get();
        pickFromMasterTab(list, doctor);
        return org.robolectric.Robolectric.buildActivity(com.belvotec.hidoctor.dcr.doctorVisit.AddDoctorVisitDetailsListActivity.class,
                next(list, com.belvotec.hidoctor.dcr.doctorVisit.AddDoctorVisitDetailsListActivity.class)).setup().get();
    }

    /** Taps the named doctor on the master tab of the doctor list that the DCR opened. */
    public static void pickFromMasterTab(DoctorsListActivity list, String doctor) {
        RecyclerView rows = doctorTab(list, 0, MasterFragment.class).getView().findViewById(R.id.recycler_view);
        awaitRows(rows);
        com.belvotec.hidoctor.home.HomeFlow.tapRow(rows, doctor, R.id.parent_layout);
    }

    /** The page of the DCR's doctor list (master 0, TP 1, beat 2, SFC 3) that a tap on its tab shows. */
    public static <T extends Fragment> T doctorTab(DoctorsListActivity list, int position, Class<T> type) {
        LoginFlow.tapTab(list.findViewById(R.id.doctors_tabs), position);
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " tab");
    }

    /** The device: location allowed, GPS and network on, with a GPS fix at the point. */
    public static void deviceAt(double latitude, double longitude) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // Robolectric's stock networks carry no type name ("MOBILE", "WIFI"), which a device's do.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Field typeName = NetworkInfo.class.getDeclaredField("mTypeName");
        typeName.setAccessible(true);
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            typeName.set(network, network.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
    }

    /** Turns the company's hospital visits on (FIELD_HOSPITAL), before the sign-in downloads the setting. */
    public static void allowHospitalVisits(stubserver.StubServer server) {
        for (com.google.gson.JsonObject c : server.select("config_settings",
                c -> "FIELD_HOSPITAL".equals(stubserver.StubServer.str(c, "Config_Name")))) {
            c.addProperty("Config_Value", "YES");
        }
    }

    /** The hospital list the field DCR's hospital button opens, its rows listed. */
    public static com.belvotec.hidoctor.dcr.doctorVisit.ChemistListActivity hospitals(com.belvotec.hidoctor.dcr.home.FieldRCPA field) {
        LoginFlow.click(field, R.id.add_hospital);
        com.belvotec.hidoctor.dcr.doctorVisit.ChemistListActivity hospitals = org.robolectric.Robolectric.buildActivity(
                com.belvotec.hidoctor.dcr.doctorVisit.ChemistListActivity.class,
                next(field, com.belvotec.hidoctor.dcr.doctorVisit.ChemistListActivity.class)).setup().get();
        awaitRows(hospitals.findViewById(R.id.recycler_view));
        return hospitals;
    }

    /** The hospital picked on the list and its visit details saved with the remarks; returns the hospital's visit screen. */
    public static org.robolectric.android.controller.ActivityController<com.belvotec.hidoctor.HospitalVisits.AddHospitalVisitsActivity> hospitalVisit(
            com.belvotec.hidoctor.dcr.doctorVisit.ChemistListActivity hospitals, String hospital, String remarks) {
        com.belvotec.hidoctor.home.HomeFlow.tapRow(hospitals.findViewById(R.id.recycler_view), hospital, R.id.parent_layout);
        org.robolectric.android.controller.ActivityController<com.belvotec.hidoctor.HospitalVisits.AddHospitalVisitsActivity> visitScreen =
                org.robolectric.Robolectric.buildActivity(com.belvotec.hidoctor.HospitalVisits.AddHospitalVisitsActivity.class,
                        next(hospitals, com.belvotec.hidoctor.HospitalVisits.AddHospitalVisitsActivity.class)).setup();
        // the visit details card (component 1) opens the details screen
        LoginFlow.tap(card(visitScreen.get().findViewById(R.id.hospital_components_list), 1).findViewById(R.id.chemistday_visit_add));
        com.belvotec.hidoctor.HospitalVisits.HospitalVisitDetailsActivity details = org.robolectric.Robolectric.buildActivity(
                com.belvotec.hidoctor.HospitalVisits.HospitalVisitDetailsActivity.class,
                next(visitScreen.get(), com.belvotec.hidoctor.HospitalVisits.HospitalVisitDetailsActivity.class)).setup().get();
        LoginFlow.type(details, R.id.dvdaremarks, remarks);
        LoginFlow.click(details, R.id.dvdasubmit_button);
        assertTrue("the visit was not saved; dialogs: " + LoginFlow.dialogTexts(), details.isFinishing());
        return visitScreen;
    }

    /**
     * rep1's field day of HomeFlow.dcrDay() as he keeps it on his app, from the start: signed in and
     * prepared, the day started on the DCR calendar, each visit entered on the day's screen (a
     * fresh one for each, as the app hands back to it), then given his beat, submitted, uploaded and
     * signed out. Returns the server's record of the day.
     */
    @SafeVarargs
    public static com.google.gson.JsonObject uploadFieldDay(stubserver.StubServer server,
                                                            java.util.function.Consumer<com.belvotec.hidoctor.dcr.home.FieldRCPA>... visits) throws Exception {
        signInAndPrepare(server);
        Intent start = DcrFlow.pickDateAndStart(DcrFlow.openCalendar(), com.belvotec.hidoctor.home.HomeFlow.dcrDay().getDayOfMonth(), R.id.action_a);
        for (java.util.function.Consumer<com.belvotec.hidoctor.dcr.home.FieldRCPA> visit : visits) {
            visit.accept(org.robolectric.Robolectric.buildActivity(com.belvotec.hidoctor.dcr.home.FieldRCPA.class, start).setup().get());
        }
        com.google.gson.JsonObject day = DcrFlow.submitAndUpload(server, start);
        com.belvotec.hidoctor.home.HomeFlow.signOut(DcrFlow.home);
        return day;
    }

    /**
     * The named doctor met at the time (hh:mm) on the field DCR: picked from its doctor list, the
     * visit details saved, the samples given (name, count, as giveSamples), then the visit.
     */
    public static void doctorMet(com.belvotec.hidoctor.dcr.home.FieldRCPA field, String doctor, String time, Object... samples) {
        doctorMet(field, doctor, time, new String[0], samples);
    }

    /** The same, with the products detailed (as detailProducts) before the samples are given. */
    public static void doctorMet(com.belvotec.hidoctor.dcr.home.FieldRCPA field, String doctor, String time, String[] products, Object... samples) {
        com.belvotec.hidoctor.dcr.doctorVisit.AddDoctorVisitDetailsListActivity visit = doctorVisit(field, doctor);
        LoginFlow.tapItem(visit.findViewById(R.id.component_list), 0);
        Activity details = org.robolectric.Robolectric.buildActivity(com.belvotec.hidoctor.dcr.doctorVisit.DoctorVisitDetailsActivity.class,
                next(visit, com.belvotec.hidoctor.dcr.doctorVisit.DoctorVisitDetailsActivity.class)).setup().get();
        LoginFlow.type(details, R.id.visit_time, time);
        LoginFlow.click(details, R.id.btn_save);
        if (products.length > 0) {
            LoginFlow.tapItem(visit.findViewById(R.id.component_list), 1);
            detailProducts(visit, products);
        }
        if (samples.length > 0) {
            LoginFlow.tapItem(visit.findViewById(R.id.component_list), 2);
            giveSamples(visit, samples);
        }
        LoginFlow.click(visit, R.id.btn_save_visit);
        next(visit, com.belvotec.hidoctor.dcr.home.FieldRCPA.class);
    }

    /**
     * Samples given on the picker the screen opened: each named sample tapped on its list (beside
     * those it shows ticked), Next, then on the quantity screen its + tapped as often as its count
     * (name, count, name, count...), and Save; returns the quantity screen.
     */
    public static Activity giveSamples(Activity screen, Object... samples) {
        Activity picker = org.robolectric.Robolectric.buildActivity(com.belvotec.hidoctor.dcr.doctorVisit.AddSamplesActivity.class,
                next(screen, com.belvotec.hidoctor.dcr.doctorVisit.AddSamplesActivity.class)).setup().get();
        android.widget.ListView list = picker.findViewById(R.id.samples_list);
        assertTrue(DcrFlow.idleUntil(() -> list.getCount() > 0, 5000));
        for (int s = 0; s < samples.length; s += 2) {
            for (int i = 0; i < list.getCount(); i++) {
                if (String.valueOf(list.getItemAtPosition(i)).startsWith(samples[s] + " (")) LoginFlow.tapItem(list, i);
            }
        }
        LoginFlow.click(picker, R.id.btn_next);
        Activity quantity = org.robolectric.Robolectric.buildActivity(com.belvotec.hidoctor.dcr.doctorVisit.AddSamplesQuantityActivity.class,
                next(picker, com.belvotec.hidoctor.dcr.doctorVisit.AddSamplesQuantityActivity.class)).setup().get();
        saveQuantities(quantity, samples);
        return quantity;
    }

    /** On the samples quantity screen: each named sample's + tapped as often as its count, then Save. */
    public static void saveQuantities(Activity quantity, Object... samples) {
        RecyclerView rows = quantity.findViewById(R.id.samples_quantity_recycler);
        for (int s = 0; s < samples.length; s += 2) {
            for (int t = 0; t < (Integer) samples[s + 1]; t++) LoginFlow.tap(row(rows, (String) samples[s]).findViewById(R.id.increase_button));
        }
        LoginFlow.click(quantity, R.id.btn_save);
        assertTrue("samples not saved; dialogs: " + LoginFlow.dialogTexts(), quantity.isFinishing());
    }

    /** The named chemist met on the field DCR (no accompanist): picked on the master tab of its chemist list, the visit details saved with the remarks; returns the chemist's visit screen. */
    public static org.robolectric.android.controller.ActivityController<com.belvotec.hidoctor.dcr.home.AddChemistVisitsActivity> chemistMet(com.belvotec.hidoctor.dcr.home.FieldRCPA field, String chemist, String remarks) {
        LoginFlow.click(field, R.id.add_chemist);
        com.belvotec.hidoctor.dcr.home.ChemistTabListActivity tabs = org.robolectric.Robolectric.buildActivity(
                com.belvotec.hidoctor.dcr.home.ChemistTabListActivity.class, next(field, com.belvotec.hidoctor.dcr.home.ChemistTabListActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment master = null;
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals("MasterChemistFragment")) master = f;
        }
        assertNotNull("no master tab", master);
        RecyclerView rows = master.getView().findViewById(R.id.recycler_view);
        awaitRows(rows);
        com.belvotec.hidoctor.home.HomeFlow.tapRow(rows, chemist, R.id.parent_layout);
        org.robolectric.android.controller.ActivityController<com.belvotec.hidoctor.dcr.home.AddChemistVisitsActivity> visitScreen =
                org.robolectric.Robolectric.buildActivity(com.belvotec.hidoctor.dcr.home.AddChemistVisitsActivity.class,
                        next(tabs, com.belvotec.hidoctor.dcr.home.AddChemistVisitsActivity.class)).setup();
        Activity visit = visitScreen.get();
        LoginFlow.tap(card(visit.findViewById(R.id.chemist_components_list), 1).findViewById(R.id.chemistday_visit_add));
        Activity details = org.robolectric.Robolectric.buildActivity(com.belvotec.hidoctor.ChemistVisitDetailsActivity.class,
                next(visit, com.belvotec.hidoctor.ChemistVisitDetailsActivity.class)).setup().get();
        LoginFlow.type(details, R.id.dvdaremarks, remarks);
        LoginFlow.click(details, R.id.dvdasubmit_button);
        assertTrue("the chemist visit was not saved; dialogs: " + LoginFlow.dialogTexts(),
                com.belvotec.hidoctor.preference.PreferenceUtils.getDCRChemistDayChemistVisitId(details) > 0);
        return visitScreen;
    }

    /** The products ticked on the detailed products screen the visit opened, then Done; returns the screen. */
    public static Activity detailProducts(Activity visit, String... products) {
        Activity picker = org.robolectric.Robolectric.buildActivity(com.belvotec.hidoctor.dcr.doctorVisit.AddProductsActivity.class,
                next(visit, com.belvotec.hidoctor.dcr.doctorVisit.AddProductsActivity.class)).setup().get();
        for (String product : products) {
            LoginFlow.tap(row(picker.findViewById(R.id.products_recycler), product).findViewById(R.id.headerItemView));
        }
        menuItem(picker, R.id.done);
        assertTrue("products not kept; dialogs: " + LoginFlow.dialogTexts(), picker.isFinishing());
        return picker;
    }

    /** The field of the record, in the list of the server's record of an uploaded day, whose key field holds the value; "" when none does. */
    public static String uploadedField(com.google.gson.JsonObject day, String list, String key, String value, String field) {
        for (com.google.gson.JsonElement e : day.getAsJsonArray(list)) {
            if (value.equals(stubserver.StubServer.str(e.getAsJsonObject(), key))) return stubserver.StubServer.str(e.getAsJsonObject(), field);
        }
        return "";
    }

    /** Whether the server comes to hold (within 20 s), in the table, an uploaded file of the content under the visit code in the field. */
    public static boolean fileHeld(stubserver.StubServer server, String table, String field, String code, String content) {
        return !code.isEmpty() && DcrFlow.idleUntil(() -> !server.select(table, a -> code.equals(stubserver.StubServer.str(a, field))
                && content.equals(stubserver.StubServer.str(a, "File_Content"))).isEmpty(), 20000);
    }

    /**
     * A file (a new one of the name, holding the text) picked on the attachments screen the visit
     * opened, through its Add and the file chooser; returns the screen.
     */
    public static com.belvotec.hidoctor.dcr.doctorVisit.DCRAttachmentsActivity attach(Activity visit, String name, String text) throws Exception {
        com.belvotec.hidoctor.dcr.doctorVisit.DCRAttachmentsActivity attachments = org.robolectric.Robolectric.buildActivity(
                com.belvotec.hidoctor.dcr.doctorVisit.DCRAttachmentsActivity.class,
                next(visit, com.belvotec.hidoctor.dcr.doctorVisit.DCRAttachmentsActivity.class)).setup().get();
        LoginFlow.click(attachments, R.id.btn_add_attachment);
        Intent chooser = shadowOf(attachments).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(attachments).getNextStartedActivity().getAction());
        java.io.File file = new java.io.File(java.nio.file.Files.createTempDirectory("picked").toFile(), name);
        java.nio.file.Files.write(file.toPath(), text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        shadowOf(attachments).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
        return attachments;
    }

    /**
     * A POB entered on its screen: the stockist picked from the stockist list the field opens (a
     * changed order keeps its own: null), then on save the products ticked on the product list and
     * their quantities typed on the next screen.
     */
    public static void enterPob(com.belvotec.hidoctor.dcr.doctorVisit.POBActivity pob, String stockist, String... productQuantities) {
        if (stockist != null) {
            LoginFlow.click(pob, R.id.stockist_name);
            Intent pick = next(pob, com.belvotec.hidoctor.dcr.doctorVisit.AddStockistActivity.class);
            Activity stockists = org.robolectric.Robolectric.buildActivity(com.belvotec.hidoctor.dcr.doctorVisit.AddStockistActivity.class, pick).setup().get();
            assertFalse("a note over the stockists", stockists.findViewById(R.id.empty_stockist_state).isShown());
            LoginFlow.tap(row(stockists.findViewById(R.id.stockist_recycler_view), stockist).findViewById(R.id.parent_layout));
            shadowOf(pob).receiveResult(pick, shadowOf(stockists).getResultCode(), shadowOf(stockists).getResultIntent());
        }
        LoginFlow.click(pob, R.id.btn_save);
        Activity products = org.robolectric.Robolectric.buildActivity(com.belvotec.hidoctor.dcr.doctorVisit.saleProductsActivity.class,
                next(pob, com.belvotec.hidoctor.dcr.doctorVisit.saleProductsActivity.class)).setup().get();
        // no note over the products; a search with no match shows it, and clearing it shows the rows again
        View noProducts = products.findViewById(R.id.empty_product_state);
        assertFalse("a note over the products", noProducts.isShown());
        menuItem(products, R.id.search);
        androidx.appcompat.widget.SearchView search = (androidx.appcompat.widget.SearchView) findToolbar(products.getWindow().getDecorView()).getMenu().findItem(R.id.search).getActionView();
        assertTrue("the search field did not open", search.isShown());
        search.setQuery("Zzz", false);
        assertTrue("no note for a search with no match", noProducts.isShown());
        search.setQuery("", false);
        assertFalse(noProducts.isShown());
        for (int i = 0; i < productQuantities.length; i += 2) {
            LoginFlow.tap(row(products.findViewById(R.id.products_recycler), productQuantities[i]).findViewById(R.id.parent_layout));
        }
        assertEquals("Done", findToolbar(products.getWindow().getDecorView()).getMenu().findItem(R.id.done_icon).getTitle().toString());
        menuItem(products, R.id.done_icon);
        Activity quantities = org.robolectric.Robolectric.buildActivity(com.belvotec.hidoctor.dcr.doctorVisit.SaleProductsQunatityActivity.class,
                next(products, com.belvotec.hidoctor.dcr.doctorVisit.SaleProductsQunatityActivity.class)).setup().get();
        RecyclerView lines = quantities.findViewById(R.id.sale_product_quantity_recycler);
        for (int i = 0; i < productQuantities.length; i += 2) {
            ((TextView) row(lines, productQuantities[i]).findViewById(R.id.quantity_count)).setText(productQuantities[i + 1]);
        }
        // each line's delete control shows its picture
        android.widget.ImageView delete = row(lines, productQuantities[0]).findViewById(R.id.delete_products);
        assertTrue("the delete control is not seen", delete.isShown() && delete.getDrawable() != null && delete.getWidth() > 0);
        // the products card, then Submit, with no field between them
        assertEquals(quantities.findViewById(R.id.products_card_view).getBottom(), quantities.findViewById(R.id.submit_button).getTop());
        LoginFlow.click(quantities, R.id.submit_button);
        assertTrue("quantities not kept; dialogs: " + LoginFlow.dialogTexts(), quantities.isFinishing());
    }

    /** The fields (joined by "|") of each row of the upload's list. */
    public static String fields(com.google.gson.JsonObject upload, String list, String... names) {
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement e : upload.getAsJsonArray(list)) {
            java.util.List<String> values = new java.util.ArrayList<>();
            for (String name : names) values.add(stubserver.StubServer.str(e.getAsJsonObject(), name));
            rows.add(String.join("|", values));
        }
        return rows.toString();
    }
}
