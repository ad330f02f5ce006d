/*
 * Drives SQuirreL through its content pane, as a host would. start sets the URL and password
 * fields, then calls init. The helpers then walk nested BorderLayout regions to reach three parts:
 * the header label, the title combo box and the page label, whose HTML text the tests check. JUnit
 * builds a new instance for each test method, so each test gets a fresh applet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.junit.Test;

// Drives SQuirreL as its host does, against RecipesDB loaded from src/main/sql/RecipesDB.sql.
public class SQuirreLTest
{
	private SQuirreL applet = new SQuirreL();

	/**
	 * Only init is called, not start, so every assertion rests on what init alone builds.
	 */
	private void start(String password)
	{
		applet.url = "jdbc:mysql://localhost/RecipesDB";
		applet.password = password;
		applet.init();
	}

	/**
	 * Any layout other than BorderLayout throws ClassCastException here, and an empty region
	 * yields null.
	 */
	private static Component part(Container container, String place)
	{
		return ((BorderLayout) container.getLayout()).getLayoutComponent(place);
	}

	private Container top()
	{
		return (Container) part(applet.getContentPane(), BorderLayout.NORTH);
	}

	/**
	 * The combo box is the south part of the panel in the content pane's north region.
	 */
	private JComboBox combo()
	{
		return (JComboBox) part(top(), BorderLayout.SOUTH);
	}

	private String page()
	{
		return ((JLabel) part(applet.getContentPane(), BorderLayout.CENTER)).getText();
	}

	@Test
	public void startListsEveryTitleAndShowsTheFirstRecipe()
	{
		start("PASSWORD");
		JLabel header = (JLabel) part(top(), BorderLayout.CENTER);
		assertTrue(header.getText().contains("SQuirreL"));
		assertNotNull(header.getIcon());
		assertTrue(combo().isEnabled());
		assertEquals(3, combo().getItemCount());
		assertEquals("Irish Stew", combo().getItemAt(0));
		assertEquals("Garlic Green Beans", combo().getItemAt(1));
		assertEquals("Apple Crumble", combo().getItemAt(2));
		assertTrue(page().contains("<h1>Irish Stew</h1>"));
	}

	@Test
	public void choosingATitleShowsThatRecipe()
	{
		start("PASSWORD");
		// JComboBox fires its listeners synchronously, so the page must already be redrawn when
		// the next line reads it.
		combo().setSelectedIndex(2);
		assertTrue(page().contains("<h1>Apple Crumble</h1>"));
		assertTrue(page().contains("<h2>Dessert</h2>"));
		assertTrue(page().contains("<li>4 Whole Apple</li>"));
		assertTrue(page().contains("<li>1 Cup Flour</li>"));
		assertTrue(page().contains("<li>0.5 Cup Butter</li>"));
		assertTrue(page().contains("<p>Slice the apples"));
		assertTrue(page().contains("<h3>Notes</h3><p>Serve warm with cream."));
		combo().setSelectedIndex(1);
		assertTrue(page().contains("<h1>Garlic Green Beans</h1>"));
		assertTrue(page().contains("<h2>Vegetable</h2>"));
		assertTrue(page().contains("<li>2 Clove Garlic</li>"));
		// Checks the whole page text, so the word Notes must not appear anywhere in this recipe.
		assertFalse(page().contains("Notes"));
	}

	@Test
	public void aFailedConnectionIsReportedAndTheComboDisabled()
	{
		// Only the password differs from the other tests, so the failure comes from the database
		// login.
		start("wrong");
		assertTrue(page().contains("An SQL exception was thrown"));
		assertTrue(page().contains("Access denied"));
		assertFalse(combo().isEnabled());
	}
}
