package me.imid.swipebacklayout.lib.app;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for SwipeBackLayout's activity base: an AppCompatActivity; the edge-swipe gesture that
 * closes the page is not rebuilt.
 */
public class SwipeBackActivity extends AppCompatActivity {
}
