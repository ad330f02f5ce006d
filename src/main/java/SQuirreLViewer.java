// Stands in for the applet viewer: hosts SQuirreL in a window, as a browser would.
// The first argument, when given, is the JDBC URL of the recipe database.
import javax.swing.JFrame;

public class SQuirreLViewer
{
	public static void main(String[] args)
	{
		SQuirreL applet = new SQuirreL();
		if (args.length > 0)
			applet.url = args[0];
		JFrame frame = new JFrame("SQuirreL");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(applet);
		// init and start run in the order a browser calls them, before the frame is shown.
		applet.init();
		applet.start();
		frame.setSize(640, 480);
		frame.setVisible(true);
	}
}
