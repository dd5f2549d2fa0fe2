/*
 * Runs one round trip against a database named on the command line. It opens an MtDatabase,
 * defines class Book with two attributes and creates three instances inside a transaction, then
 * commits. It lists the books through the object API's instance iterator and finally reads them
 * back by SQL through the JDBC driver, opened on the same host and database names.
 */
import com.ralrafen.MtDatabase;
import com.ralrafen.MtObjectIterator;
import com.ralrafen.reflect.MtAttribute;
import com.ralrafen.reflect.MtClass;
import com.ralrafen.reflect.MtObject;
import com.ralrafen.reflect.MtType;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Defines a class, stores a few objects through the object API, reads them back with an
 * instance iterator, then queries them through the JDBC driver.
 * Arguments: [database [host]], by default "example" on "localhost".
 */
public class Example
{
    public static void main(String[] args) throws Exception
    {
        // Missing arguments fall back to the defaults, and a single argument sets only the
        // database.
        String database = args.length > 0 ? args[0] : "example";
        String host = args.length > 1 ? args[1] : "localhost";

        MtDatabase db = new MtDatabase(host, database);
        db.open();
        // Creating the schema and the three instances share this transaction and become permanent
        // at commit.
        db.startTransaction();
        MtAttribute title = new MtAttribute(db, "title", MtType.STRING);
        MtAttribute year = new MtAttribute(db, "year", MtType.INTEGER);
        MtClass book = new MtClass(db, "Book", new MtAttribute[] { title, year }, null);
        // Each row holds a String title and then an Integer year, and the casts below rely on that
        // layout.
        Object[][] books = { { "Dune", 1965 }, { "Neuromancer", 1984 }, { "Hyperion", 1989 } };
        for (Object[] b : books) {
            MtObject o = book.createInstance();
            o.setString(title, (String) b[0]);
            o.setInteger(year, (Integer) b[1]);
        }
        db.commit();

        System.out.println("Object API: " + book.getInstanceNumber() + " books");
        MtObjectIterator<MtObject> it = book.instanceIterator();
        while (it.hasNext()) {
            MtObject o = it.next();
            System.out.println("  " + o.getString(title) + " (" + o.getInteger(year) + ")");
        }

        // Loading MtDriver by name lets DriverManager resolve the jdbc:mt URL built from the same
        // host and database.
        Class.forName("com.ralrafen.sql.MtDriver");
        Connection connection = DriverManager.getConnection("jdbc:mt://" + host + "/" + database);
        PreparedStatement query = connection.prepareStatement(
                "SELECT title, year FROM Book WHERE year > ? ORDER BY year");
        // Binds the single ? to 1980, so of the rows inserted above only Neuromancer (1984) and
        // Hyperion (1989) pass, printed in year order.
        query.setInt(1, 1980);
        ResultSet rs = query.executeQuery();
        System.out.println("JDBC: books after 1980");
        while (rs.next()) {
            System.out.println("  " + rs.getString("title") + " (" + rs.getInt("year") + ")");
        }
        // The JDBC connection is closed before the object-level database.
        connection.close();
        db.close();
    }
}
