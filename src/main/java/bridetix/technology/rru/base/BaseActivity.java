/*
 * An empty AppCompatActivity subclass that adds no behaviour of its own.
 */
package bridetix.technology.rru.base;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
