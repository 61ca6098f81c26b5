import java.applet.AppletContext;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
 * Applet that shows a schedule file as a table of C, P and G choices and sends the edited table to
 * a write script.
 */
public class Scheduler extends JApplet implements ActionListener
{

    JScrollPane scrollPane = null;
    JTable table = null;
    InputStreamReader reader = null;
    BufferedReader inFile = null;
    FileWriter writer = null;
    BufferedWriter outFile = null;
    String path = null;
    JPanel mainPanel = null;
    Vector fileLines = null;
    Object rowData[][] = null;
    Object rowDataBackup[][] = null;
    int columns = 0;
    int rows = 0;
    TableColumn column = null;


    /**
     * Only the Update button's command is acted on.
     */
    public void actionPerformed( ActionEvent e ) {

	if( e.getActionCommand().equals( "Update" ) ) {
            saveTable();
	}

    }

    public void init() {

	String line = null;
	int i = 0;
	int j = 0;
	int index = 0;
        // The file that is read from the schedule directory.
        String fileName = "fall00.txt";
	URL inURL = null;
    // The time column followed by the numbered columns that can be selected
    Object columnHeaders[] = {
        "Time",
	"01",
	"02",
        "03",
        "04",
        "05",
        "06",
        "07",
        "08",
        "09",
        "10",
        " ",
        "01",
        "02",
        "03",
        "04",
        "05",
        "06",
        "07",
        "08"
                               };

	mainPanel = new JPanel();
	path = new String( "http://www.lab.example/projects/speech/education/demos/util/filter_design/v4.0/src/schedule/" );

	// The file lists cells row by row, one per line, with columns (22) lines per row to match
	// columnHeaders.
	columns = columnHeaders.length;


	// Open the file for reading
	try {
	    inURL = new URL( path + "files/" + fileName );
	    inFile = new BufferedReader(new InputStreamReader(inURL.openStream() ) );

	}
	catch( FileNotFoundException e ){
	    System.out.println( "The file is not there" );
	    // Any failure opening the file ends the program, so the label below is reached only when
	    // the file opens but holds no full row or fails part way.
	    System.exit( 0 );
	}
	catch( MalformedURLException ERR ){
	    System.out.println( "Malformed URL caused the program to bomb" );
	    System.exit( 0 );
	}
	catch( IOException Err ){
	    System.out.println( "IO Exception caused the program to bomb" );
	    System.exit( 0 );
	}

	// Room for 20 rows to start, growing one row at a time.
	fileLines = new Vector( 20 * columns, columns );

	// Read every line of the file; each line is one table cell
	try{
	    while( ( line = inFile.readLine() ) != null ) {
		fileLines.add( line );
	    }
	    inFile.close();
	}
	catch( IOException r ) {
	    // A read failure drops the lines already read, so no table is built from part of the
	    // file and no save can overwrite the whole schedule with that part.
	    System.out.println( "The output failed" );
	    fileLines.clear();
	}

	// rows = number of complete table rows in the file
	rows = fileLines.size() / columns;
	// Leftover lines past the last full row are dropped: 45 lines with 22 columns give 2 rows and
	// ignore 1 line.
	rowData = new Object[rows][columns];
	// This backup table lets the program refer back to what was originally in the table
	rowDataBackup = new Object[rows][columns];
	index = 0;

	// Process the file into a 2D tabular structure; the inner loop advances cell
	for( int cell = 0; cell < fileLines.size() - ( fileLines.size() % columns ); ) {
	    for( j = 0; j < columns; j++, cell++ ) {
		// The table edits rowData in place, while rowDataBackup keeps the value as loaded.
		rowData[index][j] = fileLines.get( cell );
		rowDataBackup[index][j] = fileLines.get( cell );

	    }
	    index++;
	}

	mainPanel.setLayout( new BorderLayout() );
	if( rows > 0 ) {
	    table = new JTable( rowData, columnHeaders );

	    // Format the table's size.
	    table.setPreferredSize( new Dimension( 560, 410 ) );
	    table.setMaximumSize( new Dimension( 560, 410 ) );
	    table.setPreferredScrollableViewportSize( new Dimension(560,410) );
	    table.setCellSelectionEnabled( true );

	    // Constructs a combo box in order to allow for option selection for all but first starting column

	    JComboBox comboBox = new JComboBox();
	    comboBox.addItem( "C" );
	    comboBox.addItem( "P" );
	    comboBox.addItem( "G" );
	    // Every column but Time gets an editor over one shared combo box offering C, P and G.
	    for( i = 1; i < columnHeaders.length; i++ ) {
		column = table.getColumnModel().getColumn( i );
		column.setCellEditor( new DefaultCellEditor( comboBox ) );
		column.setMaxWidth( 23 );
	    }

	    scrollPane = new JScrollPane( table );
            scrollPane.setPreferredSize( new Dimension( 600, 430 ) );
            scrollPane.setMinimumSize( new Dimension( 600, 430 ) );

	    mainPanel.add( scrollPane, BorderLayout.NORTH );

	    JButton updateButton = new JButton( "Update" );
	    updateButton.addActionListener( this );
	    updateButton.setActionCommand( "Update" );
	    mainPanel.add( updateButton, BorderLayout.CENTER );
	    mainPanel.setPreferredSize( new Dimension( 600, 450 ) );
	    this.getContentPane().add( mainPanel );
	    // The column is looked up by its header value, so the "Time" header must keep that text.
	    column = table.getColumn( "Time" );
	    column.setMinWidth( 175 );
	    column.setMaxWidth( 175 );
	}
	else {
	    // Shown when the file holds no complete table row.
	    JLabel label = new JLabel( "Please log in properly.  If logged in and this message appears, contact Dr. Harlow." );
	    this.getContentPane().add( label );
	}
    }

    // Check the edits made to the table and send its contents to the write script.

    private void saveTable(){

	int col = 0;
	String warning = null;
	// extraChanges starts at -1, so it ends as changed cells minus one: one changed cell leaves 0
	// and passes, while two leave 1 and are rejected.
	int extraChanges = -1;
	int fixedChanged = 0;
	int[] pCounts = new int[20];
	int[] cCounts = new int[20];
	int[] gCounts = new int[20];
	int row = 0;
	// Cells are joined row by row with a newline after each, the same layout init reads.
	String edited = new String( "" );
	URL outURL = null;
	String writeUrl = new String( "http://www.lab.example/cgi/bin/writeFile.pl" );

	// The inner loop advances cell
	for( int cell = 0; cell < fileLines.size() - ( fileLines.size() % columns ); ) {
	    for( col = 0; col < columns; col++, cell++ ) {
		edited = edited + rowData[row][col] + "\n";
		if( rowData[row][col].equals( "C" ) ) {
		    cCounts[col] += 1;
		}
		else if( rowData[row][col].equals( "P" ) ) {
		    pCounts[col] += 1;
		}
		else if( rowData[ row ][ col ].equals( "G" ) ) {
		    gCounts[ col ] += 1;
		}
		// The backup is filled only in init, so changes are counted against the file as first
		// loaded.
		if( !rowData[ row][col].equals( rowDataBackup[row][col] )) {
		    extraChanges += 1;
		    // Rows 0, 7 and 14, the Time column 0 and the blank-headed column 11 are fixed; any
		    // change there blocks the save.
		    if( ( row == 0 ) || ( row == 7 ) || ( row == 14 ) || ( col == 0 ) || ( col == 11 ) ){
			fixedChanged = 1;
		    }
		}
	    }
	    row++;
	}
	// Checks run in column order, and the first failing column shows one dialog and returns before
	// anything is sent. The count checks come before the edit-count and fixed-field checks.
	for( int section = 0; section < columns; section++ ) {
	    if( pCounts[section] > 1 ) {
		JFrame warningFrame = new JFrame( "Warning" );
		warning = new String( "" );

		// Columns 1 to 10 are reported by index; later columns subtract 11, so column 12, headed
		// "01", is reported as section 1.
		if( section <= 10 ) {
		    warning = warning + "Only one presentation session is allowed,\nbut you have selected " + pCounts[section] + " instances in section " + section;
		}
		else {
		    warning = warning + "Only one presentation session is allowed,\nbut you have selected " + pCounts[section] + " instances in section " + ( section - 11 );
		}
		JOptionPane.showMessageDialog( warningFrame, warning );

		return;
	    }
	    else if( gCounts[ section ] > 3 ) {
		JFrame warningFrame = new JFrame( "Warning" );
		warning = new String( "" );

		if( section <= 10 ) {
		    warning = warning + "Only three grading sessions are allowed,\nbut you have selected " + gCounts[ section ] + " instances in section " + section;
		}
		else {
		    warning = warning + "Only three grading sessions are allowed,\nbut you have selected " + gCounts[ section ] + " instances in section " + ( section - 11 );
		}

		JOptionPane.showMessageDialog( warningFrame, warning );
		return;
	    }

	}


	if( extraChanges > 0 ) {
	    JFrame warningFrame = new JFrame( "Warning" );
	    warning = new String( "" );

	    warning = warning + "You may only edit one section at a time";
	    JOptionPane.showMessageDialog( warningFrame, warning );

	    return;
	}

	if(  fixedChanged != 0 ) {
	    JFrame warningFrame = new JFrame( "Warning" );
	    warning = new String( "" );
	    warning = warning + "Please do not change fields that are not meant to be" +
		"edited by the user";
	    JOptionPane.showMessageDialog( warningFrame, warning );

	    return;
	}


	// The one-argument encode uses the platform default charset, and the whole table travels in
	// the data query parameter.
	String encodedInput = URLEncoder.encode( edited );
	System.out.println( encodedInput );


	try {
	    outURL = new URL( writeUrl + "?data=" + encodedInput ) ;
	    AppletContext context;

	    if( ( context = getAppletContext() ) != null ) {
		System.out.println( "It does not have a null context" );
		// The save happens only through the browser opening the script URL in a new window.
		context.showDocument( outURL, "_blank" );
	    }
	    else {
		System.out.println( "The program is not calling this" );
	    }

	    System.out.println( "The show url function is just breezed over" );
	}
	catch( MalformedURLException ERR ){
	    System.out.println( "Malformed URL caused the program to bomb" );
	    System.exit( 0 );
	}
	catch( IOException Err ){
	    System.out.println( "IO Exception caused the program to bomb" );
	    System.exit( 0 );
	}
    }
}
