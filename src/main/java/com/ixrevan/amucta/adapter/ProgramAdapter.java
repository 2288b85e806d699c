/*
 * Binds a list of Program objects to item_program rows in a RecyclerView. Each row gets four text
 * fields, and its three buttons are routed to an OnProgramListener supplied by the caller. The
 * constructor keeps a reference to the caller's list, not its own copy, so getItemCount and
 * onBindViewHolder read whatever that list holds when they run.
 */
package com.ixrevan.amucta.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrevan.amucta.R;
import com.ixrevan.amucta.data.model.Program;

import java.util.List;

public class ProgramAdapter extends RecyclerView.Adapter<ProgramAdapter.ViewHolder> {

    private final OnProgramListener onProgramListener;
    private Context context;
    private List<Program> programList;

    /**
     * Callbacks for the three row buttons. Only onView also receives the row position.
     */
    public interface OnProgramListener {
        void onViewFee(Program program);

        void onViewRequirements(Program program);

        void onView(Program program, int position);
    }

    // Constructor
    public ProgramAdapter(Context context, List<Program> programList, OnProgramListener onProgramListener) {
        this.context = context;
        this.programList = programList;
        this.onProgramListener = onProgramListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with false applies the parent's layout parameters but leaves
        // attaching the view to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_program, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Program program = programList.get(position);

        // Listeners are set again on every bind, so a recycled holder reports the program it now
        // shows, not the one it first showed. The position passed to onView is the one at bind
        // time, which is what the SuppressLint on the parameter allows.
        holder.descBtn.setOnClickListener(view -> onProgramListener.onView(program, position));
        holder.feeBtn.setOnClickListener(view -> onProgramListener.onViewFee(program));
        holder.requirementsBtn.setOnClickListener(view -> onProgramListener.onViewRequirements(program));

        holder.name.setText(program.getName());
        holder.shortName.setText(program.getShortName());
        // If getDuration returned 4 years, the row would read Duration: 4 years.
        holder.duration.setText("Duration: " + program.getDuration());
        holder.description.setText(program.getDescription());
    }

    @Override
    public int getItemCount() {
        return programList.size();
    }

    /**
     * Looks up each child view once when a row is created, so binding only sets text and
     * listeners.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, shortName, duration, description;
        Button feeBtn, descBtn, requirementsBtn;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txtProgramName);
            feeBtn = itemView.findViewById(R.id.btnFees);
            descBtn = itemView.findViewById(R.id.btnDescription);
            requirementsBtn = itemView.findViewById(R.id.btnEntry);
            shortName = itemView.findViewById(R.id.txtShortName);
            duration = itemView.findViewById(R.id.txtDuration);
            description = itemView.findViewById(R.id.txtDescription);
        }
    }
}
