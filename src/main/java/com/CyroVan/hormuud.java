/*
 * Activity showing amount buttons and two contact buttons, each of which opens the phone dialer
 * with a prefilled number instead of placing the call. The handlers take a View so the layout can
 * wire them as onClick targets, and they share no state, so taps can come in any order. The
 * payment handler maps the tapped button's id to an amount and wraps it in a USSD string, leaving
 * the user to press call in the dialer.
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

public class hormuud extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hormuud);
    }
    /**
     * Builds a dial string of the form *799*num*amount#. For example, tapping p3 sets amount to
     * "14", giving tel:*799*12345678*14 followed by %23, the encoded hash. Any other view id keeps
     * the default amount "0".
     */
    public void getdata_money(View view) {
        Intent call_i = new Intent(Intent.ACTION_DIAL);
        String amount = "0";
        String num = "12345678";
        switch (view.getId()) {
            case R.id.p1:
                amount = "5";
                break;
            case R.id.p2:
                amount  = "9";
                break;
            case R.id.p3:
                amount = "14";
                break;
            case R.id.p4:
                amount = "18";
                break;
            case R.id.p5:
                amount = "27";
                break;
            case R.id.p6:
                amount = "45";
                break;
            case R.id.p7:
                amount = "50";
                break;
            case R.id.p8:
                amount = "54";
                break;
            case R.id.p9:
                amount = "81";
                break;

        }
        // USSD payment code for the selected amount; '#' must be encoded in a tel: URI
        String ussd = "tel:*799*"+num+"*" +amount;
        call_i.setData(Uri.parse(ussd+ Uri.encode("#")));
        // ACTION_DIAL only fills in the dialer, so the intent can start without asking for the
        // call permission.
        startActivity(call_i);
    }


    /**
     * Opens the dialer on a fixed number; call_contact2 below does the same for a second number.
     */
    public void call_contact(View v) {
        Intent call_i = new Intent(Intent.ACTION_DIAL);
        call_i.setData(Uri.parse("tel:0610000001"));
        startActivity(call_i);
    }
    public void call_contact2(View v) {
        Intent call_i = new Intent(Intent.ACTION_DIAL);
        call_i.setData(Uri.parse("tel:0610000002"));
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
