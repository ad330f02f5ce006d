-- RecipesDB: the tables and columns that SQuirreL reads, its user and a few sample recipes.
-- Load as root: mysql -u root < src/main/sql/RecipesDB.sql (loading it again replaces the database).
DROP DATABASE IF EXISTS RecipesDB;
CREATE DATABASE RecipesDB;
USE RecipesDB;

CREATE TABLE Recipe_Classes (
	RecipeClassID INT PRIMARY KEY,
	RecipeClassDescription VARCHAR(255)
);

CREATE TABLE Recipes (
	RecipeID INT PRIMARY KEY,
	RecipeTitle VARCHAR(255),
	RecipeClassID INT,
	Preparation TEXT,
	Notes TEXT,
	FOREIGN KEY (RecipeClassID) REFERENCES Recipe_Classes (RecipeClassID)
);

CREATE TABLE Ingredients (
	IngredientID INT PRIMARY KEY,
	IngredientName VARCHAR(255)
);

CREATE TABLE Measurements (
	MeasureAmountID INT PRIMARY KEY,
	MeasurementDescription VARCHAR(255)
);

CREATE TABLE Recipe_Ingredients (
	RecipeID INT,
	IngredientID INT,
	MeasureAmountID INT,
	Amount FLOAT,
	PRIMARY KEY (RecipeID, IngredientID),
	FOREIGN KEY (RecipeID) REFERENCES Recipes (RecipeID),
	FOREIGN KEY (IngredientID) REFERENCES Ingredients (IngredientID),
	FOREIGN KEY (MeasureAmountID) REFERENCES Measurements (MeasureAmountID)
);

INSERT INTO Recipe_Classes VALUES (1, 'Main course'), (2, 'Vegetable'), (3, 'Dessert');

-- RecipeIDs need not run 1, 2, 3: there is no recipe 3.
INSERT INTO Recipes VALUES
	(1, 'Irish Stew', 1, 'Brown the beef, add the vegetables and water, and simmer for two hours.', 'Better the next day.'),
	(2, 'Garlic Green Beans', 2, 'Steam the beans and toss them with the garlic fried in butter.', NULL),
	(4, 'Apple Crumble', 3, 'Slice the apples, cover them with the flour rubbed into the butter, and bake for forty minutes.', 'Serve warm with cream.');

INSERT INTO Ingredients VALUES (1, 'Beef'), (2, 'Potato'), (3, 'Green Beans'), (4, 'Garlic'), (5, 'Butter'), (6, 'Apple'), (7, 'Flour');

INSERT INTO Measurements VALUES (1, 'Pound'), (2, 'Whole'), (3, 'Clove'), (4, 'Tablespoon'), (5, 'Cup');

INSERT INTO Recipe_Ingredients VALUES
	(1, 1, 1, 2), (1, 2, 2, 4),
	(2, 3, 1, 1), (2, 4, 3, 2), (2, 5, 4, 1),
	(4, 6, 2, 4), (4, 7, 5, 1), (4, 5, 5, 0.5);

DROP USER IF EXISTS 'recipe_user'@'localhost';
CREATE USER 'recipe_user'@'localhost' IDENTIFIED BY 'PASSWORD';
GRANT SELECT ON RecipesDB.* TO 'recipe_user'@'localhost';
