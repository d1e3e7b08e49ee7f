/*
 * Shows a borderless window with the shared splash panel centered on screen, and closes it after
 * waitTime milliseconds or at once on a mouse press. The constructor makes the window visible and
 * starts a named background thread that sleeps and then closes the window on the event dispatch
 * thread. Both close paths clear the shared showing flag, and waitForFinish polls that flag so a
 * caller can block until the splash is gone.
 */
package serpro.ppgd.itr.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import serpro.ppgd.itr.gui.dialogs.PainelSplash;
import serpro.ppgd.negocio.util.LogPPGD;

public class SplashScreen extends JWindow {
    private static final long serialVersionUID = 1L;
    /**
     * Starts true and is cleared by either close path; isShowing and waitForFinish read it.
     */
    boolean showing = true;

    public SplashScreen(URL filename, Frame frame, final int waitTime) {
        super(frame);
        PainelSplash painelSplash = PainelSplash.getInstance();

        setPreferredSize(new Dimension(512, 178));
        getContentPane().add(painelSplash, BorderLayout.CENTER);
        pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension labelSize = painelSplash.getPreferredSize();

        // The window is centered using the panel's preferred size; for a 1920x1080 screen and a
        // 512x178 panel it is placed at (704, 451).
        setLocation(screenSize.width / 2 - (labelSize.width / 2), screenSize.height / 2 - (labelSize.height / 2));
        // A click closes the splash early, before the timer runs out.
        addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(final MouseEvent e) {
                setVisible(false);
                dispose();
                showing = false;
            }
        });
        final int pause = waitTime;
        final Runnable closerRunner = new Runnable() {

            @Override
            public void run() {
                setVisible(false);
                dispose();
                showing = false;
            }
        };

        Runnable waitRunner = new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(pause);
                    // invokeAndWait runs the close on the event dispatch thread; an interruption
                    // or failure there is only logged.
                    SwingUtilities.invokeAndWait(closerRunner);
                } catch (Exception e) {
                    LogPPGD.erro(e.getMessage());
                }
            }
        };

        setVisible(true);

        // Runs on its own thread so the constructor returns while the timer counts down.
        Thread splashThread = new Thread(waitRunner, "SplashThread");
        splashThread.start();
    }

    /**
     * Blocks the caller in 500 ms steps until the flag clears. Calling it on the event dispatch
     * thread would keep closerRunner and the click handler from running.
     */
    public void waitForFinish() {
        while (isShowing()) {
            try {
                Thread.sleep(500);
            } catch (Exception e) {
                LogPPGD.erro(e.getMessage());
            }
        }
    }

    /**
     * Returns the flag rather than AWT's on-screen state.
     */
    @Override
	public boolean isShowing() {
        return showing;
    }

    /**
     * Setting false ends waitForFinish without closing the window.
     */
    public void setShowing(boolean status) {
        showing = status;
    }
}
