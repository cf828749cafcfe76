/*
 * Runs the game for up to six colours, with setup read from the shared preferences that earlier
 * screens write. player, name and pos are indexed by colour and, with turn, dice and rolled, are
 * the state that play, roll, move and the Board share. Each turn goes nextturn or play, then roll,
 * then move; the computer moves as soon as it rolls, and a person moves by tapping a token. When a
 * colour has all four tokens home, the result is saved and a result screen opens.
 */
package cinfo.ludo.kingmaker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Random;

// The game: colour i (1 green .. 6 orange) enters the ring of 78 squares at 13 * (i - 1).
// A token's step: -1 yard, 0-77 ring, 78-82 home column, 83 home.
public class MACinfo_MainActivity extends AppCompatActivity
{
	/**
	 * Index 0 is unused so a colour number picks its paint directly; the same offset gives player,
	 * name and pos 7 rows.
	 */
	static final int[] COLOURS = {0, 0xFF00A000, Color.BLUE, 0xFF800080, 0xFFFFD000, Color.RED, 0xFFFFA500};
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	TextView turntext, dicetext;
	Board board;
	Handler handler = new Handler();
	Random random = new Random();
	/**
	 * Per colour: 0 absent, 1 a person, 2 the computer.
	 */
	int[] player = new int[7];
	String[] name = new String[7];
	int[][] pos = new int[7][4];
	/**
	 * turn starts at 0 so the first nextturn gives colour 1 or the first present colour after it;
	 * type 3 is the timed game and timeto its limit in ms.
	 */
	int turn, dice, type, timeto;
	/**
	 * Set by roll and cleared by play; it stops a second roll and blocks move before a roll.
	 */
	boolean rolled;
	long start;

	Runnable computer = new Runnable()
	{
		public void run()
		{
			roll(random.nextInt(6) + 1);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN);
		setContentView(R.layout.macinfo_mainactivity);
		pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		editor = pref.edit();
		type = pref.getInt("type", 0);
		timeto = pref.getInt("timeto", 0);
		for (int i = 1; i <= 6; i++)
		{
			player[i] = pref.getInt("p" + i, 0);
			name[i] = player[i] == 2 ? "Computer" : pref.getString("pn" + i, "Player " + i);
			Arrays.fill(pos[i], -1);
		}
		turntext = findViewById(R.id.turn);
		dicetext = findViewById(R.id.dice);
		board = new Board(this);
		((LinearLayout) findViewById(R.id.game)).addView(board, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		start = SystemClock.uptimeMillis();
		nextturn();
	}

	void nextturn()
	{
		// Cycles 1..6 skipping absent colours; at least one colour must be present or the loop
		// never stops.
		do
		{
			turn = turn % 6 + 1;
		}
		while (player[turn] == 0);
		play();
	}

	void play()
	{
		rolled = false;
		String text = name[turn] + "'s turn";
		if (type == 3)
		{
			text += "   " + clock(SystemClock.uptimeMillis() - start) + " / " + clock(timeto);
		}
		turntext.setText(text);
		turntext.setTextColor(COLOURS[turn]);
		board.invalidate();
		if (player[turn] == 2)
		{
			handler.postDelayed(computer, 600);
		}
	}

	String clock(long ms)
	{
		// Milliseconds as hours:minutes:seconds, e.g. 100000 gives 00:01:40.
		return String.format("%02d:%02d:%02d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60);
	}

	public void rolldice(View view)
	{
		if (player[turn] == 1 && !rolled)
		{
			roll(random.nextInt(6) + 1);
		}
	}

	void roll(int value)
	{
		dice = value;
		rolled = true;
		dicetext.setText(String.valueOf(value));
		int pick = -1;
		for (int t = 0; t < 4; t++)
		{
			// For a person the pick is just the first movable token and only shows that a move
			// exists; for the computer, better may replace it.
			if (canmove(t) && (pick < 0 || player[turn] == 2 && better(t, pick)))
			{
				pick = t;
			}
		}
		// With no movable token the turn passes, even after a six.
		if (pick < 0)
		{
			nextturn();
		}
		else if (player[turn] == 2)
		{
			move(pick);
		}
	}

	// The computer captures when it can, else brings a token out, else moves its furthest token.
	boolean better(int t, int pick)
	{
		// E.g. tokens at steps 20 and 8 with a 6, and another colour on square 14: token 1 reaches
		// 14 and captures, so it beats token 0.
		if (capture(target(pick), false))
		{
			return false;
		}
		return capture(target(t), false) || pos[turn][pick] >= 0 && (pos[turn][t] < 0 || pos[turn][t] > pos[turn][pick]);
	}

	boolean canmove(int t)
	{
		// Home needs the exact count: a token at 80 cannot move with a 4.
		return pos[turn][t] < 0 ? dice == 6 : pos[turn][t] + dice <= 83;
	}

	int target(int t)
	{
		return pos[turn][t] < 0 ? 0 : pos[turn][t] + dice;
	}

	// Whether a token of the player whose turn it is would capture at that step; take sends the captured home.
	boolean capture(int step, boolean take)
	{
		// Colour c's step s is ring square (13*(c-1)+s) % 78, so green step 5 and blue step 70
		// share square 5.
		int square = (13 * (turn - 1) + step) % 78;
		boolean hit = false;
		// Runs only for a ring step off the entry squares (multiples of 13), so home columns and
		// entries are safe; every other token on the square is hit.
		for (int c = 1; c <= 6 && step <= 77 && square % 13 != 0; c++)
		{
			for (int t = 0; t < 4; t++)
			{
				if (c != turn && pos[c][t] >= 0 && pos[c][t] <= 77 && (13 * (c - 1) + pos[c][t]) % 78 == square)
				{
					hit = true;
					if (take)
					{
						pos[c][t] = -1;
					}
				}
			}
		}
		return hit;
	}

	void move(int t)
	{
		if (!rolled || !canmove(t))
		{
			return;
		}
		pos[turn][t] = target(t);
		capture(pos[turn][t], true);
		// Each step is at most 83, so the sum reaches 4 * 83 only when all four tokens are home.
		if (pos[turn][0] + pos[turn][1] + pos[turn][2] + pos[turn][3] == 4 * 83)
		{
			gameover();
		}
		else if (dice == 6)
		{
			play();
		}
		else
		{
			nextturn();
		}
	}

	void gameover()
	{
		long time = SystemClock.uptimeMillis() - start;
		if (type == 3)
		{
			editor.putInt("winner", turn == 1 && time <= timeto ? 1 : 0);
			editor.putInt("wtime", (int) time);
			editor.commit();
			startActivity(new Intent(MACinfo_MainActivity.this, FWCinfo_finalwinner.class));
		}
		else
		{
			int last = 0, least = Integer.MAX_VALUE;
			for (int c = 1; c <= 6; c++)
			{
				// Yard tokens count -1, so adding 4 makes an all-yard colour 0; the least-advanced
				// other present colour is last, the lower number winning a tie.
				int steps = 4 + pos[c][0] + pos[c][1] + pos[c][2] + pos[c][3];
				if (player[c] != 0 && c != turn && steps < least)
				{
					least = steps;
					last = c;
				}
			}
			editor.putString("wname", name[turn]);
			editor.putString("lname", name[last]);
			editor.commit();
			startActivity(new Intent(MACinfo_MainActivity.this, New_winner.class));
		}
		finish();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		handler.removeCallbacks(computer);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (pref.getInt("sound", 0) == 1)
		{
			startService(new Intent(getBaseContext(), MService_MusicService.class));
		}
	}

	class Board extends View
	{
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		Board(Context context)
		{
			super(context);
		}

		float radius()
		{
			return Math.min(getWidth(), getHeight()) * 0.45f;
		}

		// Where token t of colour c stands at a step, round the board's centre.
		float[] point(int c, int step, int t)
		{
			double square = 13 * (c - 1) + step;
			float distance = 1;
			if (step < 0)
			{
				square = 13 * (c - 1) + 5.5 + t / 2 * 2;
				distance = 0.65f + t % 2 * 0.12f;
			}
			else if (step > 77)
			{
				square = 13 * (c - 1) - 1;
				distance = 1 - (step - 77) * 0.12f;
			}
			// 78 squares fill the circle at π/39 each; subtracting π/2 puts square 0 at the top,
			// and since screen y points down angles run clockwise.
			double angle = square * Math.PI / 39 - Math.PI / 2;
			return new float[]{getWidth() / 2f + (float) Math.cos(angle) * radius() * distance,
					getHeight() / 2f + (float) Math.sin(angle) * radius() * distance};
		}

		void circle(Canvas canvas, float[] p, int colour, Paint.Style style)
		{
			paint.setColor(colour);
			paint.setStyle(style);
			canvas.drawCircle(p[0], p[1], radius() * 0.035f, paint);
		}

		@Override
		protected void onDraw(Canvas canvas)
		{
			for (int s = 0; s < 78; s++)
			{
				circle(canvas, point(1, s, 0), s % 13 == 0 ? COLOURS[s / 13 + 1] : Color.GRAY, Paint.Style.STROKE);
			}
			for (int c = 1; c <= 6; c++)
			{
				for (int s = 78; s <= 83; s++)
				{
					circle(canvas, point(c, s, 0), COLOURS[c], Paint.Style.STROKE);
				}
				for (int t = 0; t < 4 && player[c] != 0; t++)
				{
					circle(canvas, point(c, -1, t), COLOURS[c], Paint.Style.STROKE);
					circle(canvas, point(c, pos[c][t], t), COLOURS[c], Paint.Style.FILL);
				}
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event)
		{
			// Only a finger lift on a person's turn counts, within 7% of the radius of a token's
			// centre; returning true claims the gesture so ACTION_UP is delivered.
			for (int t = 0; t < 4 && event.getAction() == MotionEvent.ACTION_UP && player[turn] == 1; t++)
			{
				float[] p = point(turn, pos[turn][t], t);
				if (canmove(t) && Math.hypot(p[0] - event.getX(), p[1] - event.getY()) < radius() * 0.07f)
				{
					move(t);
					break;
				}
			}
			return true;
		}
	}
}
