/*
 * Shows a list of saved addresses as rows with name, street address, state and pincode, and email.
 * Each row has a continue button and a delete icon, and both report the tapped address's id and
 * email to the caller's AddressInterface together with an action string. The value string passed
 * to the constructor sets the mode: "profile" hides every continue button, and any other value
 * shows them. The adapter keeps the caller's list and reads it at bind time, so the row count
 * follows whatever that list holds.
 */
package com.norrolor.slvindia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolor.slvindia.R;
import com.norrolor.slvindia.model.addresslistresponse.AddressListResponseDataItem;

import java.util.ArrayList;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.CityListHolder> {

    private Context context;
    private ArrayList<AddressListResponseDataItem> dataItems;
    private AddressInterface addressInterface;
    /**
     * Mode string that decides whether the continue button shows. It must not be null, because
     * equalsIgnoreCase is called on it for every row.
     */
    private String value;

    public AddressListAdapter(Context context, ArrayList<AddressListResponseDataItem> dataItems, String value, AddressInterface addressInterface) {
        this.context = context;
        this.dataItems = dataItems;
        this.addressInterface = addressInterface;
        this.value = value;
    }


    @Override
    public CityListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
        return new CityListHolder(view);
    }

    @Override
    public void onBindViewHolder(final CityListHolder holder, final int position) {
        // Full name is the first and last name joined by a single space.
        holder.username.setText(dataItems.get(position).getAddressMasterFirstname()+" "+ dataItems.get(position).getAddressMasterLastname());
        // Builds "address address2, city": the two address lines are joined by a space and the
        // city follows a comma.
        holder.address.setText(dataItems.get(position).getAddressMasterAddress() +" "+dataItems.get(position).getAddressMasterAddress2()+", "+dataItems.get(position).getAddressMasterCity());
        // Builds the state, two spaces, a dash, a space, and then the pincode.
        holder.state.setText(dataItems.get(position).getAddressMasterState() +" "+" -"+" "+ dataItems.get(position).getAddressMasterPincode());
        holder.useremail.setText(dataItems.get(position).getAddressMasterEmail());

        // Both branches set visibility, so a recycled row never keeps the button state of the item
        // it showed before. The comparison ignores case, so "Profile" also hides it.
        if(value.equalsIgnoreCase("profile")){
            holder.continue_btn.setVisibility(View.GONE);
        }else {
            holder.continue_btn.setVisibility(View.VISIBLE);
        }

        holder.continue_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, and the item is looked up again when the
                // click happens.
                addressInterface.onclick(dataItems.get(position).getId(),"add",dataItems.get(position).getAddressMasterEmail());
            }
        });

        holder.img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressInterface.onclick(dataItems.get(position).getId(),"delete",dataItems.get(position).getAddressMasterEmail());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    /**
     * Looks up each child view once when the row is created, so binding only sets text and
     * listeners.
     */
    public static class CityListHolder extends RecyclerView.ViewHolder {
        private TextView username,address,state,useremail;
        private Button continue_btn;
        private ImageView img_del;

        public CityListHolder(View itemView) {
            super(itemView);
            username = itemView.findViewById(R.id.username);
            address = itemView.findViewById(R.id.address);
            state = itemView.findViewById(R.id.state);
            useremail = itemView.findViewById(R.id.useremail);
            continue_btn = itemView.findViewById(R.id.continue_btn);
            img_del = itemView.findViewById(R.id.img_del);
        }
    }


    /**
     * action is "add" for the continue button and "delete" for the delete icon.
     */
    public interface AddressInterface{
        void onclick(String id,String action,String email);
    }
}
