/*
 * Activity with nine amount buttons and one contact button, each opening the phone dialer with a
 * prefilled number rather than calling directly. The handlers take a View so the layout can bind
 * them as onClick targets, and they keep no state between taps. The USSD pattern is the same as in
 * hormuud, but the account number and the amount table differ, with smaller steps from 1 up to 50.
 */
package com.CyroVan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

public class somnet extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_somnet);
    }
    /**
     * Maps the button id to an amount and dials *799*num*amount#. Tapping p6, for instance, sets
     * amount to "20" and yields tel:*799*87654321*20 followed by %23. An unmatched view id dials
     * with amount "0".
     */
    public void getdata_money(View view) {
        Intent call_i = new Intent(Intent.ACTION_DIAL);
        String amount = "0";
        String num = "87654321";
        switch (view.getId()) {
            case R.id.p1:
                amount = "1";
                break;
            case R.id.p2:
                amount  = "2";
                break;
            case R.id.p3:
                amount = "3";
                break;
            case R.id.p4:
                amount = "5";
                break;
            case R.id.p5:
                amount = "10";
                break;
            case R.id.p6:
                amount = "20";
                break;
            case R.id.p7:
                amount = "30";
                break;
            case R.id.p8:
                amount = "40";
                break;
            case R.id.p9:
                amount = "50";
                break;

        }
        // USSD payment code for the selected amount; '#' must be encoded in a tel: URI
        String ussd = "tel:*799*"+num+"*" +amount;
        call_i.setData(Uri.parse(ussd+ Uri.encode("#")));
        // ACTION_DIAL only opens the dialer, so no runtime permission is needed before starting
        // this intent.
        startActivity(call_i);
    }


    /**
     * Opens the dialer on a single fixed contact number.
     */
    public void call_contact(View v) {
        Intent call_i = new Intent(Intent.ACTION_DIAL);
        call_i.setData(Uri.parse("tel:0610000003"));
        startActivity(call_i);
    }

    private void intent_call(Intent i) {

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Please grant the permission to call", Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions( this, new String[] {Manifest.permission.CALL_PHONE},
                    1 );
            return;
        }
        else {
            startActivity(i);
        }


    }
}
