import processing.core.PApplet;
import processing.core.PVector;

/**
 * Étoiles qui tournent et changent de nuance (Stars That Turn and Change Hue).
 *
 * This is a multiple-parametric graphics experiment and the result is a
 * set of rotating objects. The 3D stars rotate on three axes at individual
 * frequencies, while their hue and saturation follow an individual pulse.
 * Feel free to change the parameters in setup() and draw().
 */

public class etoiles_qui_tournent_et_changent_de_nuance extends PApplet {

    // We want to paint a 3D scene showing 3D stars that rotate and change.
    // Each star is defined by a position (PVector), an angle (PVector), and
    // an individual rotation frequency (PVector).
    // We will store all values for all stars in arrays during setup().

    // Stars
    int numStars = 200;
    int maxDistance = 400;
    PVector[] places = new PVector[numStars];
    PVector[] angles = new PVector[numStars];
    PVector[] rotFreq = new PVector[numStars];
    float[] pulsFreq = new float[numStars];
    float phaseX, phaseY, phaseZ;

    // Animation
    int rate = 120; // framerate
    float currentPulse, currentHue, currentSat;
    float myHue1 = 40;
    float myHue2 = 180;
    float mySat1 = 255;
    float mySat2 = 0;
    float mySat3 = 255;
    float xRotateFrequency = 0.503f;
    float yRotateFrequency = 0.307f;
    float zRotateFrequency = 0.409f;

    // ====================
    // ===== SETUP ========
    // ====================
    public void settings() {
        size(500, 500, "processing.opengl.PGraphicsOpenGL");
    }

    public void setup() {
        // HSB uses the default 0–255 ranges, so hues 40 and 180 are on that scale.
        colorMode(HSB);
        frameRate(rate);
        noStroke();
        for(int i = 0; i < numStars; i++) {
            // Position
            places[i] = new PVector(random(0, maxDistance), random(0, maxDistance), random(-100, maxDistance));
            // Rotation Angle
            angles[i] = new PVector(random(0, TWO_PI), random(0, TWO_PI), random(0, TWO_PI));
            // The frequency is 10^[-1, 0.5], about 0.1 to 3.16 pulses per second at the nominal
            // frame rate.
            pulsFreq[i] = pow(10, random(-1, 1 / 2f)); // Logarithmic semi-randomness 
            // Rotation Frequencies
            rotFreq[i] = new PVector(pow(10, random(-1, 1 / 1000f)), pow(10, random(-1, 1 / 1000f)), pow(10, random(-1, 1 / 1000f)));
        }
    }

    // ====================
    // ===== DRAW =========
    // ====================
    public void draw() {
        background(0, 0, 0, 0);
        smooth();
        translate(width / 2, height / 2, 0);
        // Time is counted in frames divided by rate, so every motion slows if the real frame rate
        // falls below 120.
        rotateX(xRotateFrequency * (float)frameCount / rate);
        rotateY(yRotateFrequency * (float)frameCount / rate);
        rotateZ(zRotateFrequency * (float)frameCount / rate);
        for(int i = 0; i < numStars; i++) {
            // Each star's transforms must be undone before the next star, or they would
            // accumulate.
            pushMatrix();
            smooth();
            rotateX(angles[i].x);
            rotateY(angles[i].y);
            rotateZ(angles[i].z);
            translate(places[i].x, places[i].y, places[i].z);
            phaseX = (rotFreq[i].x * (float)frameCount / rate * TWO_PI) % TWO_PI;
            phaseY = (rotFreq[i].y * (float)frameCount / rate * TWO_PI) % TWO_PI;
            phaseZ = (rotFreq[i].z * (float)frameCount / rate * TWO_PI) % TWO_PI;
            // These spins come after translate, so each star turns about its own centre rather
            // than around the scene.
            rotateX(phaseX);
            rotateY(phaseY);
            rotateZ(phaseZ);
            currentPulse = unipolarTriangle(pulsFreq[i] * (float)frameCount / rate % 1f);
            if(currentPulse < 0.5f) {
                currentHue = myHue1;
            } else {
                currentHue = myHue2;
            }
            // Saturation runs from mySat1 to mySat2 over the first half-pulse and from mySat2 to
            // mySat3 over the second. With mySat2 = 0, the hue jump at 0.5 happens while the star
            // is white, so the switch is not visible.
            if(currentPulse < 0.5f) {
                currentSat = (int)((1.0f - 2.0f * currentPulse) * mySat1 + 2.0f * currentPulse * mySat2);
            } else {
                currentSat = (int)((1.0f - 2.0f * (currentPulse - 0.5f)) * mySat2 + 2.0f * (currentPulse - 0.5f) * mySat3);
            }
            fill(currentHue, currentSat, 255, 255);
            // The outer vertices have radius 1, so this gives 30 px. The inner radius is 1/2.6,
            // about 11.5 px.
            scale(30);
            // Five-pointed star: ten vertices alternating outer and inner radius
            beginShape();
            vertex(sin(0.0f), cos(0.0f), 0);
            vertex(sin(0.0f + TWO_PI / 10.0f) / 2.6f, cos(0.0f + TWO_PI / 10.0f) / 2.6f, 0);
            vertex(sin(0.0f + TWO_PI / 5.0f), cos(0.0f + TWO_PI / 5.0f), 0);
            vertex(sin(0.0f + 3 * TWO_PI / 10.0f) / 2.6f, cos(0.0f + 3 * TWO_PI / 10.0f) / 2.6f, 0);
            vertex(sin(0.0f + 2 * TWO_PI / 5.0f), cos(0.0f + 2 * TWO_PI / 5.0f), 0);
            vertex(sin(0.0f + TWO_PI / 2.0f) / 2.6f, cos(0 + TWO_PI / 2.0f) / 2.6f, 0);
            vertex(sin(0.0f + 3 * TWO_PI / 5.0f), cos(0.0f + 3 * TWO_PI / 5.0f), 0);
            vertex(sin(0.0f + 7 * TWO_PI / 10.0f) / 2.6f, cos(0 + 7 * TWO_PI / 10.0f) / 2.6f, 0);
            vertex(sin(0.0f + 4 * TWO_PI / 5.0f), cos(0.0f + 4 * TWO_PI / 5.0f), 0);
            vertex(sin(0.0f + 9 * TWO_PI / 10.0f) / 2.6f, cos(0 + 9 * TWO_PI / 10.0f) / 2.6f, 0);
            endShape(CLOSE);
            popMatrix();
        }
    }

    // ====================
    // ===== UTILS ========
    // ====================
    public float unipolarTriangle(float t) { // input : t E [0.0;1.0]
        // The modulo in the caller keeps t in [0, 1), so this clamp only matters for other
        // callers; values under 0 pass through. The result rises 0→1 over the first half and falls
        // back to 0, e.g. t = 0.75 gives 0.25, returned as 0.5.
        t = min(t, 1.0f);
        if(t > 0.5f) {
            t = 0.5f - (t - 0.5f);
        }
        return t * 2.0f;
    }

    // =====================
    // main()
    // =====================
    public static void main(String[] args) {
        PApplet.main(new String[] {
            "--present", "--window-color=#666666", "--stop-color=#cccccc",
            "etoiles_qui_tournent_et_changent_de_nuance"
        });
    }
}
