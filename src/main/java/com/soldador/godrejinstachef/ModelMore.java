/*
 * Runs a screen where the user picks an oven category, then a model in that category, then a
 * capacity for that model, and can also pick a date. The category saved under "Model" in the
 * "Category" preferences file sets the first category choice, the header background and the first
 * model list. Every spinner change goes to onItemSelected, which tells the three spinners apart by
 * their resource entry names. A new category rebuilds the model list, a new model rebuilds the
 * capacity list, and each step updates the matching static field (Model, Name or Cap). Confirming
 * saves Name through show() and opens Home. The home icon opens Home without saving, and Back
 * opens ChangeModel.
 */
package com.soldador.godrejinstachef;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Calendar;

/**
 * The activity is its own selection listener for all three spinners, so onItemSelected has to work
 * out which spinner called it before it reads the item.
 */
public class ModelMore extends Activity implements AdapterView.OnItemSelectedListener {
	private static final String appName = null;
	/**
	 * prefs points at "MyPreferences", the file show() writes to. prefs1 points at "Category",
	 * which onCreate only reads.
	 */
	SharedPreferences prefs,prefs1;
	public static String name=" ";
	private int mYear, mMonth, mDay,mHour, mMinute;
	/**
	 * Model, Name and Cap are static, so their values outlast this activity instance and are
	 * shared by every instance. Each holds the text of the item last picked, or of item 0 after a
	 * list is rebuilt.
	 */
	public static String Model=" ";
	public static String Name=" ";
	public static String Cap=" ";
	Bundle extras;
	/**
	 * This one field holds whichever Intent was built last: from the home icon, from the OK button
	 * or from Back.
	 */
	Intent i;
	TextView txtDate;
	ImageView btnSubmit,ivHome;
	/**
	 * These fields are never assigned. onCreate and onItemSelected each declare local Spinner
	 * variables and look the views up again by id.
	 */
	Spinner Convection,ModelName,MonthNDate,Capacity;
	/**
	 * This is the layout whose background image shows which category is selected.
	 */
	LinearLayout ll;
	String category;
	String type;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView. Android does not allow it
        // after the content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.modelmore);
        mMonth=mMonth + 1;
        ivHome=(ImageView)findViewById(R.id.ivHome);
        btnSubmit=(ImageView)findViewById(R.id.btnSubmit);
        // Both files are opened in private mode, so only this app can read them. prefs has to be
        // set here, before the confirm dialog can call show(), because show() edits through it.
        prefs = getSharedPreferences("MyPreferences", MODE_PRIVATE);
        prefs1 = getSharedPreferences("Category", MODE_PRIVATE);
		String oven = prefs.getString("oven","");
        prefs1 = getSharedPreferences("Category", MODE_PRIVATE);
        // If no category has been saved, this returns an empty string. That empty string then
        // reaches the final else branch of the first chain below and matches nothing in the second
        // chain.
        category = prefs1.getString("Model","");
        ll=(LinearLayout)findViewById(R.id.TopImage);
        
        
        // Leaving through the home icon does not call show(), so the selected model is not saved.
        // The "nodata" extra is the same one the OK path sends.
        ivHome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				 i = new Intent(ModelMore.this, Home.class);
				 i.putExtra("content", "nodata");
				 startActivity(i);
				 finish();
			}
		});
        // The category spinner takes its entries from model_arrays. Model starts as item 0 and
        // then follows whatever selection the spinner reports.
        Spinner Convection = (Spinner) findViewById(R.id.Convection);
        Convection.setOnItemSelectedListener(this);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.model_arrays, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Convection.setAdapter(adapter);
        // This value is provisional. Once the spinner reports the selection made just below,
        // onItemSelected overwrites Model with the chosen item.
        Model = Convection.getItemAtPosition(0).toString();
        Convection.setPrompt("Title");
        // The selection index and the background are chosen by the category text. Any text other
        // than the three named categories, including an empty one, selects index 3 and the solo
        // image.
        if (category.equals("CONVECTION")) {
			Convection.setSelection(0);
			ll.setBackgroundResource(R.drawable.convection);
		} else if (category.equals("PIZZA AND KABAB MAKER")) {
			Convection.setSelection(1);
			ll.setBackgroundResource(R.drawable.pizzamaker);
		} else if (category.equals("GRILL")) {
			Convection.setSelection(2);
			ll.setBackgroundResource(R.drawable.grill);
		} else {
			Convection.setSelection(3);
			ll.setBackgroundResource(R.drawable.solo);
		}
        
        // This chain fills the model list from the saved category and sets Name to its first
        // entry. There is no else branch, so with an unmatched category the model spinner gets no
        // adapter here and Name keeps whatever static value it already had.
        if (category.equals("CONVECTION")) {
        	Spinner ModelName= (Spinner) findViewById(R.id.ModelName);
            ModelName.setOnItemSelectedListener(this);
            ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this,
                    R.array.ConvectionArrays, android.R.layout.simple_spinner_item);
            adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            ModelName.setAdapter(adapter1);
            Name = ModelName.getItemAtPosition(0).toString();
            ModelName.setPrompt("Title");
		} else if (category.equals("GRILL")) {
        	Spinner ModelName= (Spinner) findViewById(R.id.ModelName);
            ModelName.setOnItemSelectedListener(this);
            ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this,
                    R.array.Grill, android.R.layout.simple_spinner_item);
            adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            ModelName.setAdapter(adapter1);
            Name = ModelName.getItemAtPosition(0).toString();
            ModelName.setPrompt("Title");
		}else if (category.equals("SOLO")) {
        	Spinner ModelName= (Spinner) findViewById(R.id.ModelName);
            ModelName.setOnItemSelectedListener(this);
            ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this,
                    R.array.Solo, android.R.layout.simple_spinner_item);
            adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            ModelName.setAdapter(adapter1);
            Name = ModelName.getItemAtPosition(0).toString();
            ModelName.setPrompt("Title");
		}else if (category.equals("PIZZA AND KABAB MAKER")) {
        	Spinner ModelName= (Spinner) findViewById(R.id.ModelName);
            ModelName.setOnItemSelectedListener(this);
            ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this,
                    R.array.Pizza, android.R.layout.simple_spinner_item);
            adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            ModelName.setAdapter(adapter1);
            Name = ModelName.getItemAtPosition(0).toString();
            ModelName.setPrompt("Title");
		}
        
        
       
        
        // The capacity spinner starts with capacity_arrays. This is replaced as soon as a model
        // selection that onItemSelected recognises arrives.
        Spinner Capacity= (Spinner) findViewById(R.id.Capacity);
        Capacity.setOnItemSelectedListener(this);
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                R.array.capacity_arrays, android.R.layout.simple_spinner_item);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Capacity.setAdapter(adapter2);
        // Cap starts as item 0 of the new list. It changes later only when a capacity is selected
        // or a recognised model rebuilds the list.
        Cap = Capacity.getItemAtPosition(0).toString();
        Capacity.setPrompt("Title");
        // The field is final so the anonymous click listener and the nested date listener can
        // capture it.
        final EditText yourEditText= (EditText) findViewById(R.id.MonthnDate);
        yourEditText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The dialog opens on the current day each time it is shown, because the fields
				// are refreshed just before the dialog is built.
				final Calendar mcurrentDate=Calendar.getInstance();
                mYear=mcurrentDate.get(Calendar.YEAR);
                mMonth=mcurrentDate.get(Calendar.MONTH);
                mDay=mcurrentDate.get(Calendar.DAY_OF_MONTH);
                final DatePickerDialog mDatePicker=new DatePickerDialog(ModelMore.this, new DatePickerDialog.OnDateSetListener() {
					// The picked date is only written into the text field. It is not stored in a
					// field or in preferences, and show() does not save it.
					public void onDateSet(DatePicker datepicker, int selectedyear, 
							int selectedmonth, int selectedday) {
						// DatePicker months start at 0, so 1 is added for display. For example,
						// month index 0 is shown as 1.
						selectedmonth=selectedmonth+1;
						yourEditText.setText(selectedday+"/"+selectedmonth+"/"+selectedyear);
					}
				},mYear, mMonth, mDay);
					mDatePicker.setTitle("Select date");
					mDatePicker.show();  	
			}
		});
        // The submit button only opens a confirmation dialog. Nothing is saved or navigated until
        // OK is pressed.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(ModelMore.this);
			    
			    // The message reads Name as it is at the moment of the click. That is the model
			    // last reported by the model spinner, or the first entry of the list built last.
			    builder1.setMessage("Microwave Oven You Selected is "+Name);
			    builder1.setTitle("Confirmation!");
			    builder1.setIcon(R.drawable.ic_launcher);
			    builder1.setCancelable(true);
			    builder1.setPositiveButton("OK",
			            new DialogInterface.OnClickListener() {
			                public void onClick(DialogInterface dialog, int id) {
			                		// show() runs before the new activity starts and before
			                		// finish(). Its commit() writes synchronously, so the saved
			                		// value is already stored when Home opens.
			                		show();
			                		 i = new Intent(ModelMore.this, Home.class);
			                		 i.putExtra("content", "nodata");
			                		 startActivity(i);
			    					 finish();
			                		// By this point finish() has already been requested. cancel()
			                		// then closes the dialog as the activity goes away.
			                		dialog.cancel();
			                }
			            });
			    
			    // Cancel only dismisses the dialog. All selections and the static fields stay as
			    // they were.
			    builder1.setNegativeButton("CANCEL",
			            new DialogInterface.OnClickListener() {
			                public void onClick(DialogInterface dialog, int id) {
			                    dialog.cancel();
			                }
			            });

			    AlertDialog alert11 = builder1.create();
			    alert11.show();
		}
        });
    }
	
	/**
	 * Reacts to a selection from any of the three spinners and keeps the cascade in order:
	 * category, then model, then capacity. Giving a spinner a new adapter resets it to item 0, and
	 * the field that list feeds is reset to that first entry right away. A change that comes from
	 * the user or from setSelection reaches this method because each spinner has the activity
	 * registered as its listener.
	 */
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		// the spinner's resource id name, e.g. "Convection"
		String name = getResources().getResourceEntryName(parent.getId());
		// Each branch compares against the id name exactly. Renaming a spinner's id in the layout
		// would silently send its selections to none of the branches.
		if(name.equals("Convection")){
			Model = parent.getItemAtPosition(pos).toString();
        	// Each category rebuilds the model list from its own array resource, and the listener
        	// is re-registered on the model spinner. A category text not in this chain leaves the
        	// model list and Name as they were.
        	if(Model.equals("CONVECTION")){
        		Spinner ModelName= (Spinner) findViewById(R.id.ModelName);
                ModelName.setOnItemSelectedListener(this);
                ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this,
                        R.array.ConvectionArrays, android.R.layout.simple_spinner_item);
                adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                ModelName.setAdapter(adapter1);
                Name = ModelName.getItemAtPosition(0).toString();
                ModelName.setPrompt("Title");
        	}
        	else if(Model.equals("GRILL")){
        		Spinner ModelName= (Spinner) findViewById(R.id.ModelName);
                ModelName.setOnItemSelectedListener(this);
                ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this,
                        R.array.Grill, android.R.layout.simple_spinner_item);
                adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                ModelName.setAdapter(adapter1);
                Name = ModelName.getItemAtPosition(0).toString();
                ModelName.setPrompt("Title");
        	}
        	else if(Model.equals("SOLO")){
        		Spinner ModelName= (Spinner) findViewById(R.id.ModelName);
                ModelName.setOnItemSelectedListener(this);
                ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this,
                        R.array.Solo, android.R.layout.simple_spinner_item);
                adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                ModelName.setAdapter(adapter1);
                Name = ModelName.getItemAtPosition(0).toString();
                ModelName.setPrompt("Title");
        	}
        	else if(Model.equals("PIZZA AND KABAB MAKER")){
        		Spinner ModelName= (Spinner) findViewById(R.id.ModelName);
                ModelName.setOnItemSelectedListener(this);
                ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this,
                        R.array.Pizza, android.R.layout.simple_spinner_item);
                adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                ModelName.setAdapter(adapter1);
                Name = ModelName.getItemAtPosition(0).toString();
                ModelName.setPrompt("Title");
        	}
        		
		}else if(name.equals("ModelName")){
			// Name is updated first, then used to choose the capacity list. Several model strings
			// share the same array resource, so those branches differ only in the string they
			// test.
			Name = parent.getItemAtPosition(pos).toString();
			SharedPreferences prefs = getSharedPreferences("MyPreferences", MODE_PRIVATE);
			// The matching is exact and case-sensitive against the array item text. A model string
			// that appears in the arrays but not in this chain leaves the capacity list and Cap
			// unchanged.
			if(Name.equals("GME 25GP1 MKM"))
	        {
				Spinner Capacity= (Spinner) findViewById(R.id.Capacity);
                Capacity.setOnItemSelectedListener(this);
                ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                        R.array.twentyfive, android.R.layout.simple_spinner_item);
                adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                Capacity.setAdapter(adapter2);
                Cap = Capacity.getItemAtPosition(0).toString();
                Capacity.setPrompt("Title");	
	        }
	        else if(Name.equals("GME 34CA1 MKZ"))
	        {
	        	
	        	Spinner Capacity= (Spinner) findViewById(R.id.Capacity);
                Capacity.setOnItemSelectedListener(this);
                ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                        R.array.thirtyfour, android.R.layout.simple_spinner_item);
                adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                Capacity.setAdapter(adapter2);
                Cap = Capacity.getItemAtPosition(0).toString();
                Capacity.setPrompt("Title");
	        }
	        else if(Name.equals("GME 20 CM2 FJZ"))
	        {
	        	
	        	Spinner Capacity= (Spinner) findViewById(R.id.Capacity);
                Capacity.setOnItemSelectedListener(this);
                ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                        R.array.twenty, android.R.layout.simple_spinner_item);
                adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                Capacity.setAdapter(adapter2);
                Cap = Capacity.getItemAtPosition(0).toString();
                Capacity.setPrompt("Title");
	        }
	        else if(Name.equals("GME 20CM1 MJZ"))
	        {
	        	
	        	Spinner Capacity= (Spinner) findViewById(R.id.Capacity);
                Capacity.setOnItemSelectedListener(this);
                ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                        R.array.twenty, android.R.layout.simple_spinner_item);
                adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                Capacity.setAdapter(adapter2);
                Cap = Capacity.getItemAtPosition(0).toString();
                Capacity.setPrompt("Title");
	        }
	        else if(Name.equals("GMX 20 CA3 MKZ"))
	        {
	        	Spinner Capacity= (Spinner) findViewById(R.id.Capacity);
                Capacity.setOnItemSelectedListener(this);
                ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                        R.array.twenty, android.R.layout.simple_spinner_item);
                adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                Capacity.setAdapter(adapter2);
                Cap = Capacity.getItemAtPosition(0).toString();
                Capacity.setPrompt("Title");
	        }
	        else if(Name.equals("GMX 20CA4 FKZ"))
	        {
	        	Spinner Capacity= (Spinner) findViewById(R.id.Capacity);
                Capacity.setOnItemSelectedListener(this);
                ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                        R.array.twenty, android.R.layout.simple_spinner_item);
                adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                Capacity.setAdapter(adapter2);
                Cap = Capacity.getItemAtPosition(0).toString();
                Capacity.setPrompt("Title");
	        }
	        else if(Name.equals("GMX 23CA1 MKM"))
	        {
	        	Spinner Capacity= (Spinner) findViewById(R.id.Capacity);
                Capacity.setOnItemSelectedListener(this);
                ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                        R.array.twentythree, android.R.layout.simple_spinner_item);
                adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                Capacity.setAdapter(adapter2);
                Cap = Capacity.getItemAtPosition(0).toString();
                Capacity.setPrompt("Title");
				
	        }
	        else if(Name.equals("GMX 28CA1 MKM"))
	        {
	        	Spinner Capacity= (Spinner) findViewById(R.id.Capacity);
                Capacity.setOnItemSelectedListener(this);
                ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                        R.array.twenty, android.R.layout.simple_spinner_item);
                adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                Capacity.setAdapter(adapter2);
                Cap = Capacity.getItemAtPosition(0).toString();
                Capacity.setPrompt("Title");
				
	        }
	        else if(Name.equals("GME 30 CR1 BIM"))
	        {
	        	Spinner Capacity= (Spinner) findViewById(R.id.Capacity);
                Capacity.setOnItemSelectedListener(this);
                ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                        R.array.thirty, android.R.layout.simple_spinner_item);
                adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                Capacity.setAdapter(adapter2);
                Cap = Capacity.getItemAtPosition(0).toString();
                Capacity.setPrompt("Title");
				
	        }
	        else if(Name.equals("GMX 30 CA1 SIM"))
	        {
	        	Spinner Capacity= (Spinner) findViewById(R.id.Capacity);
                Capacity.setOnItemSelectedListener(this);
                ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                        R.array.thirty, android.R.layout.simple_spinner_item);
                adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                Capacity.setAdapter(adapter2);
                Cap = Capacity.getItemAtPosition(0).toString();
                Capacity.setPrompt("Title");
	        }
	        else if(Name.equals("GMX 25CA2 FIZ"))
	        {
	        	Spinner Capacity= (Spinner) findViewById(R.id.Capacity);
                Capacity.setOnItemSelectedListener(this);
                ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                        R.array.twentyfive, android.R.layout.simple_spinner_item);
                adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                Capacity.setAdapter(adapter2);
                Cap = Capacity.getItemAtPosition(0).toString();
                Capacity.setPrompt("Title");
				
	        }
	        else if(Name.equals("GMX 25 CA1 MIZ"))
	        {
	        	Spinner Capacity= (Spinner) findViewById(R.id.Capacity);
                Capacity.setOnItemSelectedListener(this);
                ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                        R.array.twentyfive, android.R.layout.simple_spinner_item);
                adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                Capacity.setAdapter(adapter2);
                Cap = Capacity.getItemAtPosition(0).toString();
                Capacity.setPrompt("Title");
				
	        }
	        else if(Name.equals("GMX 20CA2 FIZ"))
	        {
	        	Spinner Capacity= (Spinner) findViewById(R.id.Capacity);
                Capacity.setOnItemSelectedListener(this);
                ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                        R.array.twenty, android.R.layout.simple_spinner_item);
                adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                Capacity.setAdapter(adapter2);
                Cap = Capacity.getItemAtPosition(0).toString();
                Capacity.setPrompt("Title");
				
	        }
	        else if(Name.equals("GMS 17M 07 WHGX"))
	        {
	        	Spinner Capacity= (Spinner) findViewById(R.id.Capacity);
                Capacity.setOnItemSelectedListener(this);
                ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                        R.array.seventeen, android.R.layout.simple_spinner_item);
                adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                Capacity.setAdapter(adapter2);
                Cap = Capacity.getItemAtPosition(0).toString();
                Capacity.setPrompt("Title");
	        }
	        else if(Name.equals("GMX 20 GA3 MKZ"))
	        {
	        	Spinner Capacity= (Spinner) findViewById(R.id.Capacity);
                Capacity.setOnItemSelectedListener(this);
                ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                        R.array.twenty, android.R.layout.simple_spinner_item);
                adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                Capacity.setAdapter(adapter2);
                Cap = Capacity.getItemAtPosition(0).toString();
                Capacity.setPrompt("Title");
	        }
	        else if(Name.equals("GMX 20GA4 FKZ"))
	        {
	        	Spinner Capacity= (Spinner) findViewById(R.id.Capacity);
                Capacity.setOnItemSelectedListener(this);
                ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                        R.array.twenty, android.R.layout.simple_spinner_item);
                adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                Capacity.setAdapter(adapter2);
                Cap = Capacity.getItemAtPosition(0).toString();
                Capacity.setPrompt("Title");
	        }
	        else if(Name.equals("GMX 20 GA5 WKM"))
	        {
	        	Spinner Capacity= (Spinner) findViewById(R.id.Capacity);
                Capacity.setOnItemSelectedListener(this);
                ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                        R.array.twenty, android.R.layout.simple_spinner_item);
                adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                Capacity.setAdapter(adapter2);
                Cap = Capacity.getItemAtPosition(0).toString();
                Capacity.setPrompt("Title");
	        }
	        	
	        
		}
		else if(name.equals("Capacity")){
			// Cap is the only value a capacity selection changes. It does not feed any later list.
			Cap = parent.getItemAtPosition(pos).toString();
		
		}
		
	}
	/**
	 * Nothing is reset when a spinner loses its selection, so Model, Name and Cap keep their last
	 * values.
	 */
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	/**
	 * Back goes to ChangeModel rather than Home, sends no extras and does not call show(). This
	 * activity is finished, so returning later builds it again from the saved category.
	 */
	public void onBackPressed() {
		i = new Intent(ModelMore.this, ChangeModel.class);
		startActivity(i);
		finish();
	}
	/**
	 * Saves only Name under "oven"; Model and Cap are not stored.
	 * commit() writes synchronously on the calling thread.
	 */
	public void show(){
		// This relies on prefs having been set in onCreate. Its only caller is the OK button,
		// which can run only after onCreate has finished.
		SharedPreferences.Editor prefEditor = prefs.edit(); 
		prefEditor.putString("oven", Name);
		prefEditor.commit();
	}
	
}
