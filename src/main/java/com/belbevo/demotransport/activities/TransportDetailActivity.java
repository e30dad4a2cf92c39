/*
 * Shows one student's bus transport details: pickup and drop route, stop and time, seat number and
 * remark. It also shows the driver, conductor and incharge contacts, chosen with a row of icon
 * buttons. On start it reads the launch extras and the client code. In admin mode it fetches the
 * student's transport from the server, saves it locally and then reads it back. Otherwise it only
 * reads the local copy. Both paths end in onDataLoaded, which copies the first Transport into
 * plain string fields and fills the rows. Every tab then redraws the same eight TextViews from
 * those cached fields without querying again.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.AdminStudentDetailsData;
import com.belbevo.demotransport.domains.StudentLogin;
import com.belbevo.demotransport.domains.tables.Transport;
import com.belbevo.demotransport.services.OtherService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.ServerData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements DatabaseOperations.LocalDatabase so that runQuery can deliver its results back
 * through onDataLoaded.
 */
public class TransportDetailActivity extends BaseActivity implements DatabaseOperations.LocalDatabase {

    /**
     * Heading above the rows; each tab click changes it to the name of the selected section.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Icon row with a bus tracking button. setupViews shows it in place of rl_tranportDetailsIcon
     * when the client code is "jsb".
     */
    @BindView(R.id.rl_tranportDetailsIconJsb)
    RelativeLayout rl_transportDetailsIconJsb;

    /**
     * Icon row without tracking, shown for every other client code. Exactly one of the two rows is
     * made visible in setupViews.
     */
    @BindView(R.id.rl_tranportDetailsIcon)
    RelativeLayout rl_tranportDetailsIcon;

    /**
     * The four buttons of the jsb row. Each click handler gives the pressed button its drawable
     * ending in 1 and resets the other three to their plain drawable.
     */
    @BindView(R.id.btn_busStopJsb)
    Button btn_busStopJsb;

    @BindView(R.id.btn_busDriverJsb)
    Button btn_busDriverJsb;

    @BindView(R.id.btn_busInchargeJsb)
    Button btn_busInchargeJsb;

    @BindView(R.id.btn_bustrackingJsb)
    Button btn_bustrackingJsb;

    /**
     * The three buttons of the plain row, highlighted the same way as the jsb row but without a
     * tracking button.
     */
    @BindView(R.id.btn_busStop)
    Button btn_busStop;

    @BindView(R.id.btn_busDriver)
    Button btn_busDriver;

    @BindView(R.id.btn_busIncharge)
    Button btn_busIncharge;

    /**
     * Eight generic label/value rows shared by every tab. The stop view uses all eight, while the
     * driver and incharge views rewrite keyValue1 to keyValue4 and hide keyValue5 to keyValue8.
     */
    @BindView(R.id.keyValue1)
    TextView keyValue1;
    @BindView(R.id.keyValue2)
    TextView keyValue2;
    @BindView(R.id.keyValue3)
    TextView keyValue3;
    @BindView(R.id.keyValue4)
    TextView keyValue4;
    @BindView(R.id.keyValue5)
    TextView keyValue5;
    @BindView(R.id.keyValue6)
    TextView keyValue6;

    @BindView(R.id.keyValue7)
    TextView keyValue7;

    @BindView(R.id.keyValue8)
    TextView keyValue8;


    /**
     * Values copied from the first Transport by bindTransport and read later by showDetails and
     * the click handlers. They stay null until data arrives, and every view shows the n_a string
     * for null or empty values.
     */
    String pickupRoute;
    String pickupStop;
    String pickupTime;
    String dropRoute;
    String dropStop;
    String dropTime;
    /**
     * List last delivered by onDataLoaded; only its first element is ever used.
     */
    ArrayList<Transport> transports;
    /**
     * Defaults to "" so that loadData can call equalsIgnoreCase even when the TYPE extra is
     * absent.
     */
    private String transportType = "";
    /**
     * Student passed in the DATA extra; it supplies the profile id for the admin fetch.
     */
    private AdminStudentDetailsData studentDetails;
    String driverName;
    String driverMobile;
    String conductorMobile;
    String conductorName;
    /**
     * Read in onCreate before loadData, because setupViews and the tracking click compare it with
     * "jsb".
     */
    private String clientCode;
    String firstIncharge;
    String firstInchargeContact;
    String secondIncharge;
    String secondInchargeContact;

    String seatNo;
    String remark;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport_detail);
        // Binding must follow setContentView so that the annotated views exist in the inflated
        // layout.
        ButterKnife.bind(this);
        // Extras are read first because loadData branches on transportType and fetchTransport uses
        // studentDetails.
        readIntentExtras();
        clientCode = ServerData.getInstance().getClientCode(this);
        setupToolbar();
        loadData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home (up) arrow closes this screen instead of going through the default
        // menu handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void loadData() {
        // Admin mode fetches fresh data from the server for the given student, while any other
        // TYPE, including the default "", reads only the local database. Only the non-admin branch
        // runs setupViews, so font and icon-row setup happen in that branch alone.
        if (transportType.equalsIgnoreCase("ADMIN_STUDENT_DETAILS")) {
            // The profile id is turned into a String for the request; when no DATA extra was
            // passed the request goes out with an empty id.
            fetchTransport(String.valueOf(studentDetails != null ? studentDetails.getStudentProfileId() : ""));
        } else {
            setupViews();
        }
    }

    private void fetchTransport(String id) {
        // Without a fast enough connection nothing is requested; a toast is shown and the rows
        // keep their layout text.
        if (isConnectionFast()) {
            // The progress dialog opened here is closed in both Retrofit callbacks, so it is
            // dismissed whether the call succeeds or fails.
            showProgressWithMessage(this, "Getting data");
            OtherService.getOtherServiceApi().getStudentTransportData(id).enqueue(new retrofit2.Callback<StudentLogin>() {
                @Override
                public void onFailure(@NonNull Call<StudentLogin> call, @NonNull Throwable e) {
                    hideProgress();
                    // Transport or parse errors are passed to the shared error handler; no rows
                    // are filled in this case.
                    handleError(e, TransportDetailActivity.this);
                }

                @Override
                public void onResponse(@NonNull Call<StudentLogin> call, @NonNull Response<StudentLogin> response) {
                    hideProgress();
                    // Retrofit's Android callbacks run on the main thread, so the response can be
                    // handled and the UI touched directly from here.
                    handleTransportResponse(response);
                }
            });
        } else {
            showToast(getString(R.string.noInternet));
        }
    }

    /**
     * Reads only data.get(0), so the caller must pass a non-empty list; onDataLoaded checks the
     * size before calling. After the fields are cached, showDetails fills the stop view, which is
     * the default tab.
     */
    private void bindTransport(ArrayList<Transport> data) {
        pickupRoute = data.get(0).getPickupRoute();
        pickupStop = data.get(0).getPickupStop();
        pickupTime = data.get(0).getPickupTime();
        dropRoute = data.get(0).getDropRoute();
        dropStop = data.get(0).getDropStop();
        dropTime = data.get(0).getDropTime();

        seatNo = data.get(0).getSeatNo();
        remark = data.get(0).getRemarks();

        driverName = data.get(0).getDriverName();
        driverMobile = data.get(0).getDriverContactNo();
        conductorName = data.get(0).getConductorName();
        conductorMobile = data.get(0).getConductorContactNo();

        firstIncharge = data.get(0).getFirstInchargeName();
        firstInchargeContact = data.get(0).getFirstInchargeContactNo();

        secondIncharge = data.get(0).getSecondInchargeName();
        secondInchargeContact = data.get(0).getSecondInchargeContactNo();
        showDetails();
    }

    /**
     * Any non-null response with a body is saved locally and then shown by reading it back,
     * instead of binding the body directly. Both the Transport to save and the table to display
     * come through the same local database path as the non-admin mode.
     */
    private void handleTransportResponse(Response<StudentLogin> response) {
        if (response != null) {
            StudentLogin body = response.body();
            if (body == null) {
                // An empty body, such as from an error status, returns without saving or updating
                // the screen; the progress dialog is already hidden by then.
                return;
            }
            DatabaseOperations.saveObject(body.getTransport(), "");
            // the save runs on another thread: read the row back shortly after, as MyDayActivity does
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs the same getTransport query as setupViews. Its result arrives in
                    // onDataLoaded, which binds the rows.
                    DatabaseOperations.runQuery(TransportDetailActivity.this, R.string.getTransport, "");
                }
            }, 200);
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Each extra is read only when present, so a missing TYPE keeps "" and a missing DATA
        // leaves studentDetails null.
        if (intent.hasExtra("TYPE")) {
            transportType = intent.getStringExtra("TYPE");
        }
        if (intent.hasExtra("DATA")) {
            studentDetails = intent.getParcelableExtra("DATA");
        }
    }

    private void setupViews() {
        // Starts the local read first; the font and visibility work below runs while the query
        // result is pending, and the rows are filled later in onDataLoaded.
        DatabaseOperations.runQuery(this, R.string.getTransport, "");
        AppUtil.applyFont(tv_title, this);
        AppUtil.applyFont(keyValue1, this);
        AppUtil.applyFont(keyValue2, this);
        AppUtil.applyFont(keyValue3, this);
        AppUtil.applyFont(keyValue4, this);
        AppUtil.applyFont(keyValue5, this);
        AppUtil.applyFont(keyValue6, this);
        AppUtil.applyFont(keyValue7, this);
        AppUtil.applyFont(keyValue8, this);
        // the "jsb" client has its own icon row with a bus tracking button
        if (clientCode.equalsIgnoreCase("jsb")) {
            rl_transportDetailsIconJsb.setVisibility(View.VISIBLE);
            rl_tranportDetailsIcon.setVisibility(View.GONE);
        } else {
            rl_transportDetailsIconJsb.setVisibility(View.GONE);
            rl_tranportDetailsIcon.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds each row as a label, tab padding and a value, with the n_a string as the value when a
     * field is null or empty. Example: with pickupRoute null, keyValue1 shows the pickup_route
     * text, three tabs and the n_a text; with pickupRoute "R7" it shows the label, four tabs and
     * "R7". busStopClick and busStopJsbClick reuse this to redraw the stop tab.
     */
    private void showDetails() {
        String pickupRouteString = getResources().getString(R.string.pickup_route) + "\t\t\t" + getResources().getString(R.string.n_a);
        String pickupStopString = getResources().getString(R.string.pickup_stop) + "\t\t\t\t" + getResources().getString(R.string.n_a);
        String pickupTimeString = getResources().getString(R.string.pickup_time) + "\t\t\t\t" + getResources().getString(R.string.n_a);
        String dropRouteString = getResources().getString(R.string.drop_route) + "\t\t\t\t" + getResources().getString(R.string.n_a);
        String dropStopString = getResources().getString(R.string.drop_stop) + "\t\t\t\t" + getResources().getString(R.string.n_a);
        String dropTimeString = getResources().getString(R.string.drop_time) + "\t\t\t\t" + getResources().getString(R.string.n_a);

        //set text on Transports
        if (pickupRoute == null || pickupRoute.isEmpty()) {
            keyValue1.setText(pickupRouteString);
        } else {
            keyValue1.setText(getResources().getString(R.string.pickup_route) + "\t\t\t\t" + pickupRoute);
        }

        if (pickupStop == null || pickupStop.isEmpty()) {
            keyValue2.setText(pickupStopString);
        } else {
            keyValue2.setText(getResources().getString(R.string.pickup_stop) + "\t\t\t\t" + pickupStop);
        }

        if (pickupTime == null || pickupTime.isEmpty()) {
            keyValue3.setText(pickupTimeString);
        } else {
            keyValue3.setText(getResources().getString(R.string.pickup_time) + "\t\t\t\t" + pickupTime);
        }

        if (dropRoute == null || dropRoute.isEmpty()) {
            keyValue4.setText(dropRouteString);
        } else {
            keyValue4.setText(getResources().getString(R.string.drop_route) + "\t\t\t\t" + dropRoute);
        }

        if (dropStop == null || dropStop.isEmpty()) {
            keyValue5.setText(dropStopString);
        } else {
            keyValue5.setText(getResources().getString(R.string.drop_stop) + "\t\t\t\t\t" + dropStop);
        }

        if (dropTime == null || dropTime.isEmpty()) {
            keyValue6.setText(dropTimeString);
        } else {
            keyValue6.setText(getResources().getString(R.string.drop_time) + "\t\t\t\t\t" + dropTime);
        }

        // Seat number and remark have no n_a fallback; their rows are hidden when the value is
        // missing.
        if (seatNo == null || seatNo.isEmpty()) {
            keyValue7.setVisibility(View.GONE);
        } else {
            keyValue7.setText(getResources().getString(R.string.seatno) + "\t\t\t\t" + seatNo);
        }
        if (remark == null || remark.isEmpty()) {
            keyValue8.setVisibility(View.GONE);
        } else {
            keyValue8.setText(getResources().getString(R.string.remark) + "\t\t\t\t" + remark);
        }
    }


    @Override
    public void onDataLoaded(List<?> data) {
        // Ignores empty lists and any list whose first element is not exactly a Transport, because
        // this callback may also receive results of other types. The class check uses ==, so
        // subclasses of Transport are not accepted.
        if (data.size() > 0 && data.get(0).getClass() == Transport.class) {
            // An unchecked cast: it assumes DatabaseOperations hands back an ArrayList for this
            // query.
            transports = (ArrayList<Transport>) data;
            if (this.transports.size() > 0) {
                bindTransport(this.transports);
            }
        }
    }

    @OnClick(R.id.btn_bustrackingJsb)
    public void btn_bustrackingJsb() {
        btn_busStopJsb.setBackgroundResource(R.drawable.busicon);
        btn_busDriverJsb.setBackgroundResource(R.drawable.driver);
        btn_busInchargeJsb.setBackgroundResource(R.drawable.incharge);
        btn_bustrackingJsb.setBackgroundResource(R.drawable.bustraking1);

        Uri uri = null;
        if (clientCode.equalsIgnoreCase("jsb")) {
            uri = Uri.parse("http://bustracking.example");
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Shows the driver and conductor on the first four rows and hides rows five to eight. Missing
     * names or numbers show the n_a string, as showDetails does.
     */
    @OnClick(R.id.btn_busDriver)
    public void busDriverClick() {
        btn_busStop.setBackgroundResource(R.drawable.busicon);
        btn_busDriver.setBackgroundResource(R.drawable.driver1);
        btn_busIncharge.setBackgroundResource(R.drawable.incharge);
        tv_title.setText(getResources().getString(R.string.bus_driver_details));
        // Rows five to eight are hidden because the driver view needs only four rows; the stop tab
        // makes keyValue5 and keyValue6 visible again.
        keyValue5.setVisibility(View.GONE);
        keyValue6.setVisibility(View.GONE);
        keyValue7.setVisibility(View.GONE);
        keyValue8.setVisibility(View.GONE);

        String dirverName = getResources().getString(R.string.driver_name) + "\t\t\t\t\t\t\t" + getResources().getString(R.string.n_a);
        String drivermob = getResources().getString(R.string.driver_mob) + "\t\t\t\t\t\t" + getResources().getString(R.string.n_a);
        String conductorname = getResources().getString(R.string.conductor_name) + "\t\t\t\t\t" + getResources().getString(R.string.n_a);
        String conductorMob = getResources().getString(R.string.conductor_mob) + "\t\t\t\t" + getResources().getString(R.string.n_a);


        if (driverName == null || driverName.isEmpty()) {
            keyValue1.setText(dirverName);
        } else {
            keyValue1.setText(getResources().getString(R.string.driver_name) + "\t\t\t\t\t\t\t" + driverName);
        }

        if (driverMobile == null || driverMobile.isEmpty()) {
            keyValue2.setText(drivermob);
        } else {
            keyValue2.setText(getResources().getString(R.string.driver_mob) + "\t\t\t\t\t\t" + driverMobile);
            // The dial listener is attached only when a driver number exists. It reads
            // driverMobile when clicked and opens the dialer prefilled with "tel:" plus that
            // number, without placing a call.
            keyValue2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String phoneNumber = driverMobile;
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse("tel:" + phoneNumber));
                    startActivity(dialIntent);
                }
            });

        }

        if (conductorName == null || conductorName.isEmpty()) {
            keyValue3.setText(conductorname);
        } else {
            keyValue3.setText(getResources().getString(R.string.conductor_name) + "\t\t\t\t\t" + conductorName);
        }

        if (conductorMobile == null || conductorMobile.isEmpty()) {
            keyValue4.setText(conductorMob);
        } else {
            keyValue4.setText(getResources().getString(R.string.conductor_mob) + "\t\t\t\t" + conductorMobile);
            // Same as the driver number: tapping keyValue4 opens the dialer with the conductor
            // number read at click time.
            keyValue4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String phoneNumber = conductorMobile;
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse("tel:" + phoneNumber));
                    startActivity(dialIntent);
                }
            });
        }
    }

    @OnClick(R.id.btn_busDriverJsb)
    public void busDriverJsbClick() {
        btn_busStopJsb.setBackgroundResource(R.drawable.busicon);
        btn_busDriverJsb.setBackgroundResource(R.drawable.driver1);
        btn_busInchargeJsb.setBackgroundResource(R.drawable.incharge);
        btn_bustrackingJsb.setBackgroundResource(R.drawable.bustraking);
        tv_title.setText(getResources().getString(R.string.bus_driver_details));
        keyValue5.setVisibility(View.GONE);
        keyValue6.setVisibility(View.GONE);
        keyValue7.setVisibility(View.GONE);
        keyValue8.setVisibility(View.GONE);


        String dirverName = getResources().getString(R.string.driver_name) + "\t\t\t\t\t\t\t" + getResources().getString(R.string.n_a);
        String drivermob = getResources().getString(R.string.driver_mob) + "\t\t\t\t\t\t" + getResources().getString(R.string.n_a);
        String conductorname = getResources().getString(R.string.conductor_name) + "\t\t\t\t\t" + getResources().getString(R.string.n_a);
        String conductorMob = getResources().getString(R.string.conductor_mob) + "\t\t\t\t" + getResources().getString(R.string.n_a);


        if (driverName == null || driverName.isEmpty()) {
            keyValue1.setText(dirverName);
        } else {
            keyValue1.setText(getResources().getString(R.string.driver_name) + "\t\t\t\t\t\t\t" + driverName);
        }

        if (driverMobile == null || driverMobile.isEmpty()) {
            keyValue2.setText(drivermob);
        } else {
            keyValue2.setText(getResources().getString(R.string.driver_mob) + "\t\t\t\t\t\t" + driverMobile);
        }

        if (conductorName == null || conductorName.isEmpty()) {
            keyValue3.setText(conductorname);
        } else {
            keyValue3.setText(getResources().getString(R.string.conductor_name) + "\t\t\t\t\t" + conductorName);
        }


        if (conductorMobile == null || conductorMobile.isEmpty()) {
            keyValue4.setText(conductorMob);
        } else {
            keyValue4.setText(getResources().getString(R.string.conductor_mob) + "\t\t\t\t" + conductorMobile);
        }
    }

    @OnClick(R.id.btn_busInchargeJsb)
    public void busInchargeJsbclick() {
        btn_busStopJsb.setBackgroundResource(R.drawable.busicon);
        btn_busDriverJsb.setBackgroundResource(R.drawable.driver);
        btn_busInchargeJsb.setBackgroundResource(R.drawable.incharge1);
        btn_bustrackingJsb.setBackgroundResource(R.drawable.bustraking);
        tv_title.setText(getResources().getString(R.string.bus_incharge));
        keyValue5.setVisibility(View.GONE);
        keyValue6.setVisibility(View.GONE);
        keyValue7.setVisibility(View.GONE);
        keyValue8.setVisibility(View.GONE);

        // Fallback texts for a missing name or contact. Both contact rows share the same contact
        // label, so the row order tells them apart.
        String firstInchargeName = getResources().getString(R.string.first_incharge) + "\t\t\t" + getResources().getString(R.string.n_a);
        String firstIncahrgeMob = getResources().getString(R.string.contact) + "\t\t\t\t\t" + getResources().getString(R.string.n_a);
        String secondInchargeName = getResources().getString(R.string.sec_incharge) + "\t\t\t\t" + getResources().getString(R.string.n_a);
        String secondInchargeMob = getResources().getString(R.string.contact) + "\t\t\t\t\t" + getResources().getString(R.string.n_a);

        if (firstIncharge == null || firstIncharge.isEmpty()) {
            keyValue1.setText(firstInchargeName);
        } else {
            keyValue1.setText(getResources().getString(R.string.first_incharge) + "\t\t\t\t" + firstIncharge);
        }

        if (firstInchargeContact == null || firstInchargeContact.isEmpty()) {
            keyValue2.setText(firstIncahrgeMob);
        } else {
            keyValue2.setText(getResources().getString(R.string.contact) + "\t\t\t\t\t" + firstInchargeContact);
        }

        if (secondIncharge == null || secondIncharge.isEmpty()) {
            keyValue3.setText(secondInchargeName);
        } else {
            keyValue3.setText(getResources().getString(R.string.sec_incharge) + "\t\t\t\t" + secondIncharge);
        }

        if (secondInchargeContact == null || secondInchargeContact.isEmpty()) {
            keyValue4.setText(secondInchargeMob);
        } else {
            keyValue4.setText(getResources().getString(R.string.contact) + "\t\t\t\t\t" + secondInchargeContact);
        }
    }

    @OnClick(R.id.btn_busIncharge)
    public void busInchargeclick() {
        btn_busStop.setBackgroundResource(R.drawable.busicon);
        btn_busDriver.setBackgroundResource(R.drawable.driver);
        btn_busIncharge.setBackgroundResource(R.drawable.incharge1);
        tv_title.setText(getResources().getString(R.string.bus_incharge));
        keyValue5.setVisibility(View.GONE);
        keyValue6.setVisibility(View.GONE);
        keyValue7.setVisibility(View.GONE);
        keyValue8.setVisibility(View.GONE);

        String firstInchargeName = getResources().getString(R.string.first_incharge) + "\t\t\t" + getResources().getString(R.string.n_a);
        String firstIncahrgeMob = getResources().getString(R.string.contact) + "\t\t\t\t\t" + getResources().getString(R.string.n_a);
        String secondInchargeName = getResources().getString(R.string.sec_incharge) + "\t\t\t\t" + getResources().getString(R.string.n_a);
        String secondInchargeMob = getResources().getString(R.string.contact) + "\t\t\t\t\t" + getResources().getString(R.string.n_a);

        if (firstIncharge == null || firstIncharge.isEmpty()) {
            keyValue1.setText(firstInchargeName);
        } else {
            keyValue1.setText(getResources().getString(R.string.first_incharge) + "\t\t\t\t" + firstIncharge);
        }

        if (firstInchargeContact == null || firstInchargeContact.isEmpty()) {
            keyValue2.setText(firstIncahrgeMob);
        } else {
            keyValue2.setText(getResources().getString(R.string.contact) + "\t\t\t\t\t" + firstInchargeContact);
            // Tapping keyValue2 opens the dialer with firstInchargeContact, read when the row is
            // clicked.
            keyValue2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String phoneNumber = firstInchargeContact;
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse("tel:" + phoneNumber));
                    startActivity(dialIntent);
                }
            });
        }

        if (secondIncharge == null || secondIncharge.isEmpty()) {
            keyValue3.setText(secondInchargeName);
        } else {
            keyValue3.setText(getResources().getString(R.string.sec_incharge) + "\t\t\t\t" + secondIncharge);
        }

        if (secondInchargeContact == null || secondInchargeContact.isEmpty()) {
            keyValue4.setText(secondInchargeMob);
        } else {
            keyValue4.setText(getResources().getString(R.string.contact) + "\t\t\t\t\t" + secondInchargeContact);
            // Tapping keyValue4 opens the dialer with secondInchargeContact, read when the row is
            // clicked.
            keyValue4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String phoneNumber = secondInchargeContact;
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse("tel:" + phoneNumber));
                    startActivity(dialIntent);
                }
            });
        }
    }


    @OnClick(R.id.btn_busStop)
    public void busStopClick() {
        btn_busStop.setBackgroundResource(R.drawable.busicon1);
        btn_busDriver.setBackgroundResource(R.drawable.driver);
        btn_busIncharge.setBackgroundResource(R.drawable.incharge);
        tv_title.setText(getResources().getString(R.string.bus_stop_detail));
        showDetails();
        // Visibility is restored after showDetails because the driver and incharge tabs hid these
        // two rows and showDetails only sets their text.
        keyValue5.setVisibility(View.VISIBLE);
        keyValue6.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_busStopJsb)
    public void busStopJsbClick() {
        btn_busStopJsb.setBackgroundResource(R.drawable.busicon1);
        btn_busDriverJsb.setBackgroundResource(R.drawable.driver);
        btn_busInchargeJsb.setBackgroundResource(R.drawable.incharge);
        btn_bustrackingJsb.setBackgroundResource(R.drawable.bustraking);
        tv_title.setText(getResources().getString(R.string.bus_stop_detail));
        showDetails();
        keyValue5.setVisibility(View.VISIBLE);
        keyValue6.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.comp_logo)
    public void logoClick() {
        Uri uri = Uri.parse("http://www.vendor.example/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
}
