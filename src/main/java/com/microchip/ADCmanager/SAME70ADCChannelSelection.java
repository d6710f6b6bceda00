/*
 * Dialog for one ADC instance that shows a SettingsTable in a fixed-layout scroll pane with a
 * Close button. The constructor builds the widgets, places the table in the scroll pane and then
 * registers with that instance's plugin state, whose changes make the table rebuild. destroy
 * undoes this by deregistering, detaching the table and destroying it; Close only disposes the
 * dialog.
 */
package com.microchip.ADCmanager;

import com.microchip.ADCmanager.table.ADCSettingsTable;
import com.microchip.ADCmanager.table.SettingsTable;
import com.microchip.mh3.plugin.ARM_M7_ADCmanager.Plugin;
import com.microchip.mh3.plugin.ARM_M7_ADCmanager.StateChangeListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SAME70ADCChannelSelection extends JDialog implements StateChangeListener {    	
    private ADCSettingsTable table;
    final private int instanceNumber;
    
    
    public SAME70ADCChannelSelection(Frame parent, boolean modal, int instanceNumber) {
        super(parent, modal);
        this.instanceNumber = instanceNumber;
        initComponents();
        // The table is made after initComponents, since tableScroll must exist to hold it.
        table = new SettingsTable(this.instanceNumber);
        tableScroll.setViewportView(table);
        table.revalidate();
        // Registering last means a state change cannot reach stateChanged before the table is set;
        // the null check there covers the same case.
        Plugin.getManager(this.instanceNumber).getState().addListener(this);
    }
    
    public void destroy() {  
        // Deregistering first stops state changes from rebuilding a table that is being taken
        // down.
        Plugin.getManager(instanceNumber).getState().removeListener(this);
        tableScroll.setViewportView(null);
        
        if ( this.table != null ) {
            this.table.destroy();
        }
    }
    
	private void initComponents() {
            btn_cancel = new JButton();
            tablePane = new JPanel();
            tableScroll = new JScrollPane();

            setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            setTitle("ADC Channel Configuration");
            setBackground(new Color(255, 255, 255));
            setMaximumSize(new Dimension(32676, 32676));
            setPreferredSize(new Dimension(963, 400));
            setResizable(false);
            // With a null layout every child needs explicit bounds, which are set after each add
            // below.
            getContentPane().setLayout(null);

            btn_cancel.setFont(new Font("Calibri", Font.BOLD, 16)); 
            btn_cancel.setText("Close");
            btn_cancel.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    btn_cancelActionPerformed(evt);
                }
            });
            getContentPane().add(btn_cancel);
            btn_cancel.setBounds(810, 330, 88, 29);

            tablePane.setBackground(new Color(204, 204, 204));
            tablePane.setBorder(BorderFactory.createEtchedBorder());
            tablePane.setMinimumSize(new Dimension(921, 306));
            tablePane.setPreferredSize(new Dimension(921, 304));
            tablePane.setLayout(null);
            tablePane.add(tableScroll);
            tableScroll.setBounds(0, 0, 921, 306);

            getContentPane().add(tablePane);
            tablePane.setBounds(17, 11, 921, 305);

            // pack takes the 963 by 400 preferred size set above, because the dialog's preferred
            // size is fixed explicitly.
            pack();
	}

        
        private void btn_cancelActionPerformed(ActionEvent evt) {                                          
                // Disposing alone leaves the state listener and the table in place until destroy
                // is called.
                dispose();
        }            
     
    /**
     * Defines what happens when the state changes. In this case, the table
     * rebuilds itself to represent the new state of the peripheral
     */
    @Override
    public void stateChanged() {           
        if (this.table != null) {
            table.rebuild();
        }
    }
    
    private JButton btn_cancel;
    private JPanel tablePane;
    private JScrollPane tableScroll;
}
