package com.vellatro.kidsapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Main menu, opened by Splash and by the games' home buttons. Each entry opens one section: the
 * alphabet, the poems, or the level picker of the word game (idd 1) or the picture game (idd 2).
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        open(R.id.alphabet, new Intent(this, learning.class));
        open(R.id.poems, new Intent(this, Poems.class));
        open(R.id.wordgame, new Intent(this, LevelsScreen.class).putExtra("idd", 1));
        open(R.id.picturegame, new Intent(this, LevelsScreen.class).putExtra("idd", 2));
    }

    /**
     * Makes the view with the given id start the given intent when tapped.
     */
    private void open(int viewId, final Intent intent) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
            }
        });
    }
}
