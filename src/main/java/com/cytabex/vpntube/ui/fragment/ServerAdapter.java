/*
 * Lists servers as plain TextView rows. Each row shows a localized country name, or the raw code
 * when there is none, beside a flag drawable looked up by the same "country_" key. A tap writes
 * the country code to Config and then asks the listener to close the chooser.
 */
package com.cytabex.vpntube.ui.fragment;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytabex.vpntube.Config;
import com.cytabex.vpntube.a0.w.ServerInfo;
import com.cytabex.vpntube.util.AppUtils;

import java.util.List;

/** One row a country, with its flag and name; tapping one makes it the country to connect to. */
class ServerAdapter extends RecyclerView.Adapter<ServerAdapter.ServerHolder> {
    private final List<ServerInfo> servers;
    private final ServerChooserListener listener;

    ServerAdapter(List<ServerInfo> servers, ServerChooserListener listener) {
        this.servers = servers;
        this.listener = listener;
    }

    @Override
    public ServerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // The padding values are raw pixels, not dp.
        row.setPadding(24, 24, 24, 24);
        row.setCompoundDrawablePadding(24);
        return new ServerHolder(row);
    }

    @Override
    public void onBindViewHolder(ServerHolder holder, int position) {
        ServerInfo server = servers.get(position);
        TextView row = (TextView) holder.itemView;
        // The lookup lowercases the name, so code "DE" looks for "country_de". A result of 0 means
        // there is no such string, and the row then shows "DE" as it is.
        int name = AppUtils.getCountryName("country_" + server.countryCode);
        row.setText(name != 0 ? row.getContext().getString(name) : server.countryCode);
        // A drawable id of 0 leaves the row without a start icon.
        row.setCompoundDrawablesWithIntrinsicBounds(AppUtils.getDrawableResId("country_" + server.countryCode), 0, 0, 0);
        row.setOnClickListener(v -> {
            // The country is stored before the listener is called, so the listener already sees
            // the new choice.
            Config.setCountryCode(server.countryCode);
            listener.dismissAndNotify();
        });
    }

    @Override
    public int getItemCount() {
        return servers.size();
    }

    static class ServerHolder extends RecyclerView.ViewHolder {
        ServerHolder(TextView itemView) {
            super(itemView);
        }
    }
}
