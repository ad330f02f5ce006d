/*
 * A Swing applet that fills a combo box with recipe titles from a MySQL database and shows the
 * selected recipe as HTML in a label. init loads the driver, reads every title, builds the layout,
 * then calls actionPerformed itself so the initially selected recipe appears at start. Each
 * selection opens a new connection, reads the recipe row, its class description and its ingredient
 * rows, and rebuilds the shared text field. The ok flag and text carry failure state between the
 * two methods, and an SQL failure in either one disables the combo.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class SQuirreL extends JApplet implements ActionListener 
{
	String driver = "org.gjt.mm.mysql.Driver";
	String url = "jdbc:mysql://db.example/RecipesDB";
	String userName = "recipe_user";
	String password = "PASSWORD";
	String query = "select  EmpFirstName, EmpLastName,EmpStreetAddress, EmpCity, EmpState,EmpZipCode from Employees";
	String text = "";
	/**
	 * Set to false when the driver cannot be loaded or a query fails; init uses it to skip the
	 * title query and to disable the combo.
	 */
	boolean ok = true;
	
	private JComboBox combo;
	private JLabel recipeLabel;

	public void init()
	{
		// Titles are collected here first so the array below has exactly one entry per row; if
		// loading fails it stays empty and so does the combo.
		ArrayList titleList = new ArrayList(50);
		
		try { Class.forName(driver); }
		catch (ClassNotFoundException e)
		{
			text = "SQL driver not found.";
			ok = false;
		}
		
		if (ok)
		{
			try
			{
				Connection con = DriverManager.getConnection(url, userName, password);
				Statement stmt = con.createStatement();
				ResultSet tmpRS = stmt.executeQuery("SELECT RecipeTitle FROM Recipes");
				while (tmpRS.next()) titleList.add(tmpRS.getString("RecipeTitle"));
				stmt.close();
				con.close();
			}
			catch(SQLException e)
			{
				text = "An SQL exception was thrown. Get your baseball glove.\n";
				text += e.getMessage();
				ok = false;
			}
		}
		
		String[] recipes = new String[titleList.size()];
		for (int i = 0; i < titleList.size(); i++) recipes[i] = (String) titleList.get(i);
		
		Container contentPane = getContentPane();
		
		contentPane.setBackground(Color.white);
		contentPane.setLayout(new BorderLayout());
		
		JPanel top = new JPanel(new BorderLayout());
		top.setBackground(Color.white);
		contentPane.add(top, BorderLayout.NORTH);
		
		top.add(new JLabel("<html><h1>SQuirreL</h1></html>",
							new ImageIcon(getClass().getResource("squirrel.gif")),
							SwingConstants.CENTER),
				BorderLayout.CENTER);
		combo = new JComboBox(recipes);
		top.add(combo, BorderLayout.SOUTH);
		if (!ok)
			combo.setEnabled(false);
		combo.addActionListener(this);
		
		recipeLabel = new JLabel(text);
		contentPane.add(recipeLabel, BorderLayout.CENTER);
		recipeLabel.setVerticalAlignment(SwingConstants.TOP);
		
		validate();
		// The event names combo as its source so the check in actionPerformed passes and the label
		// is filled for the recipe selected at start.
		actionPerformed(new ActionEvent(combo, 0, "Initializing"));
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == combo)
		{
			try
			{
				Connection con = DriverManager.getConnection (url, userName, password);
	        		Statement stmt = con.createStatement();
	        		
	        		// The chosen title finds the recipe, and its RecipeID finds the ingredients
	        		PreparedStatement byTitle = con.prepareStatement("SELECT RecipeID, RecipeTitle, RecipeClassID, Preparation, Notes FROM Recipes WHERE RecipeTitle = ?");
	        		byTitle.setString(1, (String) combo.getSelectedItem());
	        		ResultSet tmpRS = byTitle.executeQuery();
	        		// The cursor is placed on the first row and only that row is read, so if
	        		// several recipes share a title, the first match is shown.
	        		tmpRS.beforeFirst();	tmpRS.next();
	        		String recipeID = tmpRS.getString("RecipeID");
	        		String recipeTitle = tmpRS.getString("RecipeTitle");
	        		String recipeClassID = tmpRS.getString("RecipeClassID");
	        		String preparation = tmpRS.getString("Preparation");
	        		String notes = tmpRS.getString("Notes");
	        		
	        		// Reusing the same Statement closes the ResultSet from any earlier query on
	        		// it, so every value needed is read into locals before the next query runs.
	        		tmpRS = stmt.executeQuery("SELECT RecipeClassDescription FROM Recipe_Classes WHERE RecipeClassID = " + recipeClassID);
	        		tmpRS.beforeFirst();	tmpRS.next();
	        		String recipeClass = tmpRS.getString("RecipeClassDescription");
	        		
	        		text = 	"<html>" +
	        				"<table width=100%>" +
	        					"<tr>" +
	        						"<td align=left>" +
	        							"<h1>" + recipeTitle + "</h1>" +
	        						"</td>" +
	        						"<td align=right>" +
	        							"<h2>" + recipeClass + "</h2>" +
	        						"</td>" +
	        					"</tr>" +
	        				"</table>" +
	        				"<ul>";
	        		
	        		tmpRS = stmt.executeQuery("SELECT r.Amount, i.IngredientName, m.MeasurementDescription " +
	        								"FROM (Recipe_Ingredients r INNER JOIN Ingredients AS i ON r.IngredientID = i.IngredientID) " +
	        								"INNER JOIN Measurements AS m ON r.MeasureAmountID = m.MeasureAmountID " +
	        								"WHERE r.RecipeID = " + recipeID);
	        		
	        		while (tmpRS.next())
	        		{
	        			// Columns are read by the qualified names written in the select; each row
	        			// becomes one list item in the order amount, measurement, name, for
	        			// example "2 cups flour".
	        			text = text + "<li>" + 	tmpRS.getString("r.Amount") + " " +
	        							tmpRS.getString("m.MeasurementDescription") + " " +
	        							tmpRS.getString("i.IngredientName") + "</li>";
	        		}	
	        			
	        		text = text + "</ul>" +
	        					"<h3>Preparation</h3>" +
	        					"<p>" + preparation;
	        		// The Notes heading is added only when the column is not null; the line after
	        		// closes the last open paragraph either way.
	        		if (notes != null)
	        			text = text + "</p><h3>Notes</h3><p>" + notes;
	        		text = text + "</p></html>";
	        			
	        		stmt.close();
				con.close();
			}
			catch(SQLException ex)
			{
				text = 	"<html>" +
						"<p>" +
							"An SQL exception was thrown. Get your baseball glove." +
						"</p>" +
						"<p>" +
							ex.getMessage() +
						"</p>" +
					"</html>";
				ok = false;
				// Once disabled, the combo fires no further selections, so the error stays on
				// screen until the applet is reloaded.
				combo.setEnabled(false);
			}
			// Runs on both the success and the failure path; because the text starts with <html>,
			// the JLabel renders it as HTML.
			recipeLabel.setText(text);
		}
	}
}
