/*
 * Shows a three-column grid of images whose paths come from a SOAP web service, with a banner ad
 * above and below. onCreate sets the layout and calls initiwidget, which wires the views and
 * either starts GetData or shows a no-connection alert. GetData shows a spinner, calls the service
 * off the UI thread and parses the reply into the shared imagemodel field. It then, on the UI
 * thread, attaches a CardAdapter or shows an error dialog.
 */
package com.zenreRio;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenreRio.adapter.CardAdapter;
import com.zenreRio.datamodel.ImageModel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class MainActivity extends BaseActivity {
    RecyclerView recyclerView;
    AdView adViewtop,adViewbottom;
    CardAdapter cardAdapter;
    /**
     * Written by GetData.doInBackground and read by onPostExecute; a null value there means
     * loading failed.
     */
    ImageModel imagemodel = null;
    ProgressDialog progressBar;
    List<String> listdata;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initiwidget();
    }

    @Override
    public void initiwidget() {
        recyclerView= findViewById(R.id.lvCards);
        adViewtop=findViewById(R.id.adViewtop);
        adViewbottom=findViewById(R.id.adViewbottom);
        adViewtop.loadAd(new AdRequest.Builder().build());
        adViewbottom.loadAd(new AdRequest.Builder().build());
        // Three columns scrolling vertically, so items fill rows left to right: positions 0, 1 and
        // 2 form the first row.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_launcher);
        setSupportActionBar(toolbar);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        // The fetch runs only when a network is reported; otherwise no request is made and the
        // grid stays empty.
        if (isNetworkAvailable(this)) {
            new GetData().execute();
        } else {
            showAlertDialog(getString(R.string.app_name), "No internet connection.", 100);
        }
    }

    /**
     * Ignores every request code, including the 100 passed with the alert dialogs here.
     */
    @Override
    public void onOKButtonPressed(int requestcode) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**Fetches the image paths from the SOAP service and shows them in the grid*/
    private class GetData extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            SoapObject request = new SoapObject(Constant.NAMESPACE,Constant.METHOD_NAME);
            // The folder is fixed, so every launch asks for the same set of image paths.
            request.addProperty("FolderName","Holi/HoliImages");
            Log.i(MainActivity.class.getSimpleName(),"Request :-"+request);
            SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            // Makes ksoap2 encode the request in the form .NET SOAP services expect.
            envelope.dotNet=true;
            try {
                HttpTransportSE androidHttpTransport = new HttpTransportSE(getString(R.string.serverurl));
                androidHttpTransport.call(Constant.SOAP_ACTION, envelope);
                // A fault is only logged here; the cast below then throws, the catch swallows it
                // and imagemodel is not assigned, so the error dialog appears.
                if (envelope.getResponse() instanceof SoapFault) {
                    Log.i(MainActivity.class.getSimpleName(), Constant.SOAP_ACTION + "SoapFault Response :-" + envelope.getResponse());
                }
                final SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                String str_response = String.valueOf(result);
                Log.i(MainActivity.class.getSimpleName(), Constant.SOAP_ACTION + " Response :-" + str_response);
                Gson gsonobj = new GsonBuilder().create();
                // The reply text must be a JSON array, and anything else throws into the catch. It
                // is wrapped under the key "Data" so Gson can fill ImageModel's Data field:
                // [{"ImageNamePath":"x"}] becomes {"Data":[{"ImageNamePath":"x"}]}.
                JSONArray jsonArray=new JSONArray(str_response);
                JSONObject obj=new JSONObject();
                obj.put("Data",jsonArray);
                Log.i(MainActivity.class.getSimpleName(), Constant.SOAP_ACTION + " Response :-" + obj.toString());
                imagemodel  = null;
                imagemodel = gsonobj.fromJson(obj.toString(),ImageModel.class);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result string is unused; the outcome travels through the imagemodel field.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The dialog is created in onPreExecute, so it is normally showing here; the checks
            // avoid a crash if it is not.
            if ((progressBar != null) && progressBar.isShowing())
                progressBar.dismiss();
            if(imagemodel!=null)
            {
                cardAdapter=new CardAdapter(MainActivity.this,imagemodel.getData());
                recyclerView.setAdapter(cardAdapter);
            }
            else
                showAlertDialog(getString(R.string.app_name), "Could not load the images.", 100);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar = new ProgressDialog(MainActivity.this);
            // Not cancelable, so the user waits until onPostExecute dismisses it.
            progressBar.setCancelable(false);
            progressBar.setMessage(getString(R.string.text_loading));
            progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressBar.setProgress(0);
            progressBar.show();
        }
    }
}
