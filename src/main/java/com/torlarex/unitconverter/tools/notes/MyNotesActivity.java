/*
 * The notes list shows what NotesStore.getNotes returns, and every add, save or delete goes to the
 * store first and then rereads the whole table through refreshNotes. The list order is therefore
 * the store's own order, with the most recently added or edited note at the top. A blank field, as
 * EditTextHelper.isEmpty judges it, shows a message dialog and nothing is stored. The store stays
 * open while the activity lives and is closed in onDestroy.
 */
package com.torlarex.unitconverter.tools.notes;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.dialogs.DialogUtils;
import com.torlarex.apptools.edittext.EditTextHelper;
import com.torlarex.unitconverter.fonts.FontUtils;
import com.torlarex.unitconverter.tools.ToolsScreenHelper;

/**
 * My notes (tool 5): a list of notes kept in SQLite through NotesStore. A note is added from the
 * field at the top; tapping one opens a dialog to edit or delete it.
 */
public class MyNotesActivity extends AppCompatActivity {
    NotesStore notesStore;
    EditText noteEditText;
    ArrayAdapter<NotesStore.Note> notesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_tools3_notes);
        notesStore = new NotesStore(this);
        noteEditText = findViewById(R.id.et_note);
        Button addButton = findViewById(R.id.bt_add_note);
        addButton.setTypeface(FontUtils.getBoldTypeface(this));
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNote();
            }
        });

        // ArrayAdapter shows each Note through its toString, which is the note text. It keeps the
        // list it is given as its data, and refreshNotes later clears and refills that list.
        notesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, notesStore.getNotes());
        ListView notesList = findViewById(R.id.lv_notes);
        notesList.setAdapter(notesAdapter);
        notesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped Note is handed on whole, because the dialog needs its id to update or
                // delete that row.
                showEditDialog(notesAdapter.getItem(position));
            }
        });

        ToolsScreenHelper.setupToolbar(this, R.string.notes_text, R.color.notes_accent_color, R.color.amber_dark);
        ToolsScreenHelper.showBanner(this);
    }

    private void addNote() {
        // Returning here keeps an empty note out of the database.
        if (EditTextHelper.isEmpty(noteEditText)) {
            showEmptyNoteDialog();
            return;
        }
        notesStore.addNote(EditTextHelper.getText(noteEditText));
        // The field is emptied only after the insert, so the text is not lost if addNote throws.
        noteEditText.setText("");
        refreshNotes();
    }

    private void showEditDialog(final NotesStore.Note note) {
        final EditText editText = new EditText(this);
        // The dialog opens with the current text so that it can be edited.
        editText.setText(note.text);
        new AlertDialog.Builder(this)
                .setTitle(R.string.tools3_edit_note)
                .setView(editText)
                .setPositiveButton(R.string.tools3_save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (EditTextHelper.isEmpty(editText)) {
                            showEmptyNoteDialog();
                            return;
                        }
                        // Updating also stamps a new last-change time, so after the refresh the
                        // edited note moves to the top of the list.
                        notesStore.updateNote(note.id, EditTextHelper.getText(editText));
                        refreshNotes();
                    }
                })
                .setNegativeButton(R.string.tools3_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletion is by id alone and takes effect as soon as the button is
                        // tapped.
                        notesStore.deleteNote(note.id);
                        refreshNotes();
                    }
                })
                .show();
    }

    private void showEmptyNoteDialog() {
        DialogUtils.showMessageDialog(this, getResources().getString(R.string.validation_finance_title),
                getResources().getString(R.string.tools3_note_empty), getResources().getString(R.string.common_go_back_text));
    }

    /**
     * The adapter is rebuilt from a fresh query rather than patched in place, so the order always
     * follows the store's sort.
     */
    private void refreshNotes() {
        notesAdapter.clear();
        notesAdapter.addAll(notesStore.getNotes());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This closes the database the helper opened; notesStore must not be used after this
        // point.
        notesStore.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
