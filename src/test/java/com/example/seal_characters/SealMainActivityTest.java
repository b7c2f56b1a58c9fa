package com.example.seal_characters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SealMainActivityTest {

	@Test
	public void launchShowsThreePagesTitlesAndFonts() {
		SealMainActivity activity = SealStart.launch().get();
		assertEquals(3, SealMainActivity.viewFlow.getChildCount());
		for (int i = 0; i < 3; i++)
			assertNotNull(SealStart.page(i));
		assertEquals("篆书", ((TextView) activity.findViewById(R.id.viewflowindic)).getText().toString());
		Spinner spinner = activity.findViewById(R.id.spinner);
		assertEquals("汉仪篆书", spinner.getItemAtPosition(0));
		assertEquals("典繁角篆", spinner.getItemAtPosition(1));
		assertTrue(Ve.SCREEN_WIDTH <= Ve.SCREEN_HEIGHT);
		assertNotNull(Ve.frame);
	}
}
