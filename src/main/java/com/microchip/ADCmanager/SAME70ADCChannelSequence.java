/*
 * Narrow dialog for one ADC instance that shows a SequenceTable in a scroll pane with a Close
 * button, laid out with absolute bounds. Construction builds the widgets, sets the table as the
 * scroll pane's view and then listens to the instance's plugin state, so each state change
 * rebuilds the table. destroy removes the listener, the view and the table in that order, while
 * Close only disposes the dialog.
 */
package com.microchip.ADCmanager;

import com.microchip.ADCmanager.table.ADCSequenceTable;
import com.microchip.ADCmanager.table.SequenceTable;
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

public class SAME70ADCChannelSequence extends JDialog implements StateChangeListener {    	
    private ADCSequenceTable table;
    final private int instanceNumber;
    
    
    public SAME70ADCChannelSequence(Frame parent, boolean modal, int instanceNumber) {
        super(parent, modal);
        this.instanceNumber = instanceNumber;
        initComponents();
        // Created only after initComponents, because tableScroll is set there.
        table = new SequenceTable(this.instanceNumber);
        tableScroll.setViewportView(table);
        table.revalidate();
        Plugin.getManager(this.instanceNumber).getState().addListener(this);
    }
    
    public void destroy() {  
        // Removing the listener first keeps stateChanged from rebuilding the table while it is
        // destroyed.
        Plugin.getManager(instanceNumber).getState().removeListener(this);
        // Detaching the view first leaves the scroll pane with no reference to the destroyed
        // table.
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
        // The 296 width leaves room for the 260-wide pane placed at x 17 (17 + 260 = 277).
        setPreferredSize(new Dimension(296, 400));
        setResizable(false);
        getContentPane().setLayout(null);

        btn_cancel.setFont(new Font("Calibri", Font.BOLD, 16)); // NOI18N
        btn_cancel.setText("Close");
        btn_cancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btn_cancelActionPerformed(evt);
            }
        });
        getContentPane().add(btn_cancel);
        btn_cancel.setBounds(170, 330, 88, 29);

        tablePane.setBackground(new Color(204, 204, 204));
        tablePane.setBorder(BorderFactory.createEtchedBorder());
        // Under the null content layout, the 260-pixel bounds set below decide the pane's size,
        // not these sizes.
        tablePane.setMinimumSize(new Dimension(921, 306));
        tablePane.setPreferredSize(new Dimension(921, 304));
        tablePane.setLayout(null);
        tablePane.add(tableScroll);
        tableScroll.setBounds(0, 0, 260, 306);

        getContentPane().add(tablePane);
        tablePane.setBounds(17, 11, 260, 305);

        pack();
    }                      

        /**
         * Disposing alone keeps the state listener and the table; destroy releases them.
         */
        private void btn_cancelActionPerformed(ActionEvent evt) {                                          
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
