package com.baijiayun.liveuibase.widgets.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPBleDevice;

import java.util.ArrayList;
import java.util.List;

/** Lists the writing boards that the room's Bluetooth scan has found. */
public class BluetoothDeviceDialog extends DialogFragment {
    private final LiveRoom liveRoom;
    private final List<LPBleDevice> devices = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public BluetoothDeviceDialog(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }

    /**
     * Copies the entries, so later changes to data do not reach the dialog. Null leaves it empty.
     * An adapter already shown is not updated; refresh does that.
     */
    public BluetoothDeviceDialog setData(List<LPBleDevice> data) {
        devices.clear();
        if (data != null) devices.addAll(data);
        return this;
    }

    /** Reads the scan's devices again. */
    public void refresh() {
        setData(liveRoom.getZxybvm().getRecentBleDevices());
        // The adapter is null until onCreateView runs. The view then builds from devices itself.
        if (adapter != null) {
            adapter.clear();
            adapter.addAll(names());
        }
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // A device with no name is listed by its address.
        for (LPBleDevice device : devices) names.add(device.name == null ? device.address : device.name);
        return names;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, names());
        list.setAdapter(adapter);
        return list;
    }
}
