/*
 * Information screen that sets up a toolbar with an up arrow, can force a right-to-left layout,
 * and shows this app's version name, taken from the package manager. The up arrow closes the
 * screen with finish, and no menu items are inflated.
 */
package net.calrobex.tesaurus.config;

import android.app.ActionBar;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import net.calrobex.tesaurus.R;

public class TentangAplikasi extends AppCompatActivity {
    ActionBar actionBar;
    Menu menu;
    WebView view;
    String alamatserver;
    TextView teksku;
    int arrow,rtl,trl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_informasi);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        actionBar = getActionBar();

        trl = R.drawable.ic_arrow_back;
        rtl = R.drawable.ic_arrow_back_rtl;
        arrow = R.drawable.ic_arrow_back;
        // Unlike SettingsActivity, this screen sets the direction after setContentView has already
        // inflated the layout.
        if (SettingsClasse.supportRTL) {
            forceRTLIfSupported();
            arrow = rtl;
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(arrow);
        setTitle("Informasi");
        final String appPackageName = getPackageName();
        String versionName = null;
        try {
            // The lookup is for this app's own package; the checked exception is wrapped and
            // rethrown, so onCreate fails instead of showing an empty version.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        TextView versionNameView = findViewById(R.id.version_name);
        versionNameView.setText(versionName);
    }

    private void forceRTLIfSupported(){
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu reference is kept, but nothing is inflated into it; returning true still lets
        // the empty menu be shown.
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The search item is consumed and does nothing.
        if (itemId == R.id.action_search) {
            return true;
        }
        // Up simply finishes this activity and returns to whatever is below it on the back stack.
        if (itemId == android.R.id.home) {
            this.finish();
            return true;
        }
        // Any other item id shows this toast before being passed to the default handling.
        Toast.makeText(this, "Sorry some Error block app",Toast.LENGTH_LONG).show();
        return super.onOptionsItemSelected(item);
    }

}
