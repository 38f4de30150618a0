/*
 * Tests a Processing sketch in two ways. One runs it in a window and copies the pixel buffer at
 * frame 60 on the draw thread. It hands that copy to the test thread through a latch and a
 * one-element array, then sorts the pixels by HSB colour. The other checks the sketch's triangle
 * function at fixed inputs.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import processing.core.PApplet;

public class etoiles_qui_tournent_et_changent_de_nuanceTest {

    @Test
    public void drawsYellowAndVioletStarsOnBlack() throws Exception {
        CountDownLatch drawn = new CountDownLatch(1);
        // The anonymous subclass can only capture effectively final locals, so the copied pixels
        // go into this array slot; countDown after the write makes the copy visible once await
        // returns.
        int[][] frame = new int[1][];
        etoiles_qui_tournent_et_changent_de_nuance sketch = new etoiles_qui_tournent_et_changent_de_nuance() {
            public void draw() {
                super.draw();
                if(frameCount == 60) {
                    loadPixels();
                    frame[0] = pixels.clone();
                    // Stops further frames so the buffer is copied only once.
                    noLoop();
                    drawn.countDown();
                }
            }
        };
        // The same arguments as main()
        PApplet.runSketch(new String[] {
            "--present", "--window-color=#666666", "--stop-color=#cccccc",
            "etoiles_qui_tournent_et_changent_de_nuance"
        }, sketch);
        assertTrue("no frame drawn within 60 s", drawn.await(60, TimeUnit.SECONDS));
        assertEquals(500, sketch.width);
        assertEquals(500, sketch.height);
        int black = 0, yellow = 0, violet = 0;
        float[] hsb = new float[3];
        for(int argb : frame[0]) {
            Color.RGBtoHSB(argb >> 16 & 0xff, argb >> 8 & 0xff, argb & 0xff, hsb);
            // Hue is scaled from 0..1 to 0..255, so a hue of 0.157 becomes about 40 and counts as
            // yellow.
            float hue = hsb[0] * 255;
            if(hsb[2] == 0) {
                black++;
            } else if(hsb[1] > 0.5f) {
                if(Math.abs(hue - 40) < 4) {
                    yellow++;
                } else if(Math.abs(hue - 180) < 4) {
                    violet++;
                }
            }
        }
        // At 500 by 500 this needs more than 62500 black pixels.
        assertTrue("black background: " + black, black > frame[0].length / 4);
        assertTrue("yellow star pixels: " + yellow, yellow > 500);
        assertTrue("violet star pixels: " + violet, violet > 500);
    }

    @Test
    public void unipolarTriangleRisesPeaksFallsAndClamps() {
        etoiles_qui_tournent_et_changent_de_nuance sketch = new etoiles_qui_tournent_et_changent_de_nuance();
        assertEquals(0.5f, sketch.unipolarTriangle(0.25f), 1e-6f);
        assertEquals(1.0f, sketch.unipolarTriangle(0.5f), 1e-6f);
        assertEquals(0.5f, sketch.unipolarTriangle(0.75f), 1e-6f);
        // An input of 1.5 lies past the fall to zero and must stay clamped at 0.
        assertEquals(0.0f, sketch.unipolarTriangle(1.5f), 1e-6f);
    }
}
