package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's base activity: the screens that share it (start, web, crop, history, result) extend
 * it, so ActivityClickForwarder and the other listeners can hold any of them as an
 * AppCompatActivity.
 */
public class BaseActivity extends AppCompatActivity {
}
