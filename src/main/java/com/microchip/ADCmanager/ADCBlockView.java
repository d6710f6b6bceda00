/*
 * Builds a fixed-layout settings window for one converter instance, with its widgets bound to
 * symbols of the database component "afec" followed by the instance number (instance 1 uses
 * "afec1"). The constructor first creates every widget in initComponents, then attaches
 * symbol-backed models to the combo boxes, the spinner and the check box, so user edits go
 * straight into the symbols. Two symbol listeners keep the read-only labels up to date: conversion
 * time, prescaler value, clock frequency and the frequency warning. They fire when the resolution
 * symbol or the prescaler symbol changes. The two buttons open channel dialogs for the same
 * instance on the event queue.
 */
package com.microchip.ADCmanager;

import com.microchip.h3.database.ComponentManager;
import com.microchip.h3.database.dbinterface.ISymbolListener;
import com.microchip.h3.database.symbol.BooleanSymbol;
import com.microchip.h3.database.symbol.CommentSymbol;
import com.microchip.h3.database.symbol.IntegerSymbol;
import com.microchip.h3.database.symbol.KeyValueSetSymbol;
import com.microchip.h3.database.symbol.Symbol;
import com.microchip.mh3.database.Database;
import com.microchip.mh3.window.Window;
import com.microchip.mh3.window.WindowManager;

import java.awt.Color;
import java.awt.EventQueue;
import java.text.NumberFormat;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Both strings passed to super contain the instance number, so each instance's window gets its own
 * pair.
 */
public class ADCBlockView extends Window {

	
	/**
	 * Fixed at construction; it selects the database component for every lookup and is passed on
	 * to both channel dialogs.
	 */
	private final int instanceNumber;
	
	public int getInstanceNumber() {
	    return instanceNumber;
    }
	
    public ADCBlockView(int instanceNumber) {
		// For instance 0 this passes "adc0settings" and "ADC0 Easy View".
		super("adc"+instanceNumber+"settings", "ADC"+instanceNumber+" Easy View");
		this.instanceNumber = instanceNumber;
		// Must run before anything below, because it creates every widget field; each field is
		// null until then.
		initComponents();
		
		// One component manager serves every symbol lookup in the constructor.
		ComponentManager cm = Database.get().getComponentManager();
	
		
		
		// Every lookup passes null first and "afec" + instanceNumber as the component; each result
		// is cast straight to its expected symbol type, so a symbol of another type throws
		// ClassCastException.
		KeyValueSetSymbol resolutionSymbol = (KeyValueSetSymbol) cm.getSymbolByID( null , "afec" + instanceNumber , "AFEC_EMR_RES_VALUE");
		// The combo box shows and edits the resolution through a model built on its symbol.
		resultResolution.setModel(
				new KeyValueSetComboBoxModel(resolutionSymbol));

		// The conversion time is read as the text of a comment symbol, not as a number.
		final CommentSymbol convTimeSymbol = (CommentSymbol) cm.getSymbolByID( null , "afec" + instanceNumber , "AFEC_CONV_TIME");
		
		// Strips the fixed marker text from both ends, so "**** Conversion Time is 2 us ****"
		// shows as "2 us"; a marker that is absent leaves that end unchanged.
		String s = convTimeSymbol.text;
		s = s.replace("**** Conversion Time is ", "");
		s = s.replace(" ****", "");
		convTime.setText(s);
		
		
		
		// Reads convTimeSymbol.text again on each call, so the label shows whatever that text
		// holds when the resolution change is reported.
		ISymbolListener l = new ISymbolListener() {

			@Override
			public void SymbolChanged(Symbol symbol) {
				// Skips any symbol other than the resolution symbol, even if this listener is
				// handed one.
				if (symbol.equals(resolutionSymbol)) {
					String s = convTimeSymbol.text;
					s = s.replace("**** Conversion Time is ", "");
					s = s.replace(" ****", "");
					convTime.setText(s);
				}
			}
			
		};
		
		// The key is the component ID and the symbol ID joined by a dot, e.g.
		// "afec0.AFEC_EMR_RES_VALUE" when the component ID is "afec0".
		Database.get().addSymbolListener(l, resolutionSymbol.getComponent().getID()+"."+resolutionSymbol.getID());


		// One local is reused for three key-value symbols; each model is built before the variable
		// is reassigned, so each combo box keeps its own symbol.
		KeyValueSetSymbol symbol = (KeyValueSetSymbol) cm.getSymbolByID( null , "afec" + instanceNumber , "AFEC_MR_TRGSEL_VALUE");
		externalTriggerInput.setModel(
				new KeyValueSetComboBoxModel(symbol));
		
		symbol = (KeyValueSetSymbol) cm.getSymbolByID( null , "afec" + instanceNumber , "AFEC_EMR_SIGNMODE_VALUE");
		resultSign.setModel(
				new KeyValueSetComboBoxModel(symbol));
		
		symbol = (KeyValueSetSymbol) cm.getSymbolByID( null , "afec" + instanceNumber , "AFEC_CONV_MODE");
		conversionMode.setModel(
				new KeyValueSetComboBoxModel(symbol));

		// Kept in a field; the prescaler listener below compares incoming symbols against it.
		prescalerSymbol = (IntegerSymbol) cm.getSymbolByID( null , "afec" + instanceNumber , "AFEC_MR_PRESCAL");
		// The clock and warning symbols feed labels only and are not bound to any widget.
		final IntegerSymbol clockSymbol = (IntegerSymbol) cm.getSymbolByID( null , "afec" + instanceNumber , "AFEC_CLK");
		final CommentSymbol prescalWarningSymbol = (CommentSymbol) cm.getSymbolByID( null , "afec" + instanceNumber , "AFEC_PRESCAL_WARNING");
		
				
		// The spinner reads and writes the prescaler symbol through this model.
		prescaler.setModel(
				new IntegerSpinnerModel(prescalerSymbol));

		// Mirrors the prescaler value as plain text; the prescaler listener keeps it in step.
		prescalerLabel.setText(prescalerSymbol.getValue().toString());
		
		// As on a prescaler change, the warning and clockFreq turn red.
		if (prescalWarningSymbol.visible) {
			// Replacing "<" with "&lt;" makes a "<" in the warning show as text instead of opening
			// an HTML tag inside the <html> wrapper.
			freqWarning.setText("<html>"+prescalWarningSymbol.text.replace("<", "&lt;")+"</html>");
			// With no visible warning both labels keep their default colour until the listener
			// changes them.
			freqWarning.setForeground(Color.red);
			clockFreq.setForeground(Color.red);
		}
		
		// Formats with the default locale, so 12000000 shows as "12,000,000 Hz" in an English
		// locale.
		clockFreq.setText(NumberFormat.getInstance().format(clockSymbol.getValue())+" Hz");
		
		// Reusing l for a second listener leaves the first one registered; only the variable is
		// overwritten.
		l = new ISymbolListener() {
			
			@Override
			public void SymbolChanged(Symbol symbol) {
				// Clock, warning and conversion time are re-read only here, so they refresh when a
				// prescaler change is reported, not when those symbols change by themselves.
				if (symbol.equals(prescalerSymbol)) {
					String s = prescalerSymbol.getValue().toString();
					prescalerLabel.setText(s);
					
					s = NumberFormat.getInstance().format(clockSymbol.getValue())+" Hz";
					clockFreq.setText(s);
			
					// Unlike the constructor, this also clears the text and resets both colours to
					// black, so an earlier warning disappears once the warning symbol is hidden.
					if (prescalWarningSymbol.visible) {
						freqWarning.setText("<html>"+prescalWarningSymbol.text.replace("<", "&lt;")+"</html>");
						freqWarning.setForeground(Color.red);
						clockFreq.setForeground(Color.red);
					} else {
						freqWarning.setText("");
						freqWarning.setForeground(Color.black);
						clockFreq.setForeground(Color.black);
					}
					
					// s still holds the formatted frequency at this point, since it is reassigned
					// only below.
					clockFreq.setText(s);
					
					// Same marker stripping as in the constructor and in the resolution listener;
					// a change to the text format must be made in all three places.
					s = convTimeSymbol.text;
					s = s.replace("**** Conversion Time is ", "");
					s = s.replace(" ****", "");
					
					convTime.setText(s);

				}
			}
			
		};
		
		// Keyed as component ID dot symbol ID, like the resolution listener.
		Database.get().addSymbolListener(l, prescalerSymbol.getComponent().getID()+"."+prescalerSymbol.getID());

		
		// This model writes user clicks to the symbol and follows later database changes to it.
		BooleanSymbol  booleanSymbol = (BooleanSymbol) cm.getSymbolByID( null , "afec" + instanceNumber , "AFEC_MR_USEQ");
		enableUserSequenceMode.setModel(new BooleanCheckBoxModel(booleanSymbol));

		// Replaces the placeholder title from initComponents, e.g. "AFEC 1 Configuration" for
		// instance 1.
		title.setText("AFEC "+instanceNumber+" Configuration");
		
	}

	/**
	 * Places every widget at absolute pixel bounds on a layered pane, which has no layout manager,
	 * inside a scroll pane that fills the window centre. Within one layer, components added later
	 * paint beneath earlier ones, so the full-size background image is added last to lie under all
	 * widgets.
	 */
	@SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		jScrollPane1 = new JScrollPane();
		jLayeredPane1 = new JLayeredPane();
		title = new JLabel();
		convTime = new JLabel();
		resultSign = new JComboBox<>();
		conversionMode = new JComboBox<>();
		externalTriggerInput = new JComboBox<>();
		prescaler = new JSpinner();
		clockFreq = new JLabel();
		freqWarning = new JLabel();
		prescalerLabel = new JLabel();
		enableUserSequenceMode = new JCheckBox();
		channelSequenceButton = new JButton();
		channelSelectionButton = new JButton();
		resultResolution = new JComboBox<>();
		background = new JLabel();

		setBackground(new java.awt.Color(255, 255, 255));
		// 992 by 535 matches the bounds of the background image set at the end.
		setMinimumSize(new java.awt.Dimension(992, 535));
		setLayout(new java.awt.BorderLayout());

		jScrollPane1.setBackground(new java.awt.Color(255, 255, 255));
		jScrollPane1.setBorder(null);
		jScrollPane1.setMinimumSize(new java.awt.Dimension(992, 535));
		jScrollPane1.setPreferredSize(new java.awt.Dimension(992, 535));

		jLayeredPane1.setBackground(new java.awt.Color(255, 255, 255));
		jLayeredPane1.setMaximumSize(new java.awt.Dimension(992, 535));
		jLayeredPane1.setMinimumSize(new java.awt.Dimension(992, 535));

		title.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
		title.setText("AFEC Configuration");
		jLayeredPane1.add(title);
		// Each widget needs setBounds after add, since the pane places nothing by itself.
		title.setBounds(170, 0, 240, 40);

		convTime.setFont(new java.awt.Font("Tahoma", 0, 13)); // NOI18N
		convTime.setHorizontalAlignment(SwingConstants.RIGHT);
		convTime.setText("0");
		jLayeredPane1.add(convTime);
		convTime.setBounds(462, 445, 140, 30);

		resultSign.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				resultSignActionPerformed(evt);
			}
		});
		jLayeredPane1.add(resultSign);
		resultSign.setBounds(610, 217, 250, 20);

		conversionMode.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				conversionModeActionPerformed(evt);
			}
		});
		jLayeredPane1.add(conversionMode);
		conversionMode.setBounds(360, 150, 110, 20);
		jLayeredPane1.add(externalTriggerInput);
		externalTriggerInput.setBounds(170, 208, 250, 20);
		jLayeredPane1.add(prescaler);
		prescaler.setBounds(735, 130, 70, 20);

		clockFreq.setBackground(new java.awt.Color(255, 255, 255));
		clockFreq.setHorizontalAlignment(SwingConstants.RIGHT);
		clockFreq.setText("Hz");
		jLayeredPane1.add(clockFreq);
		clockFreq.setBounds(590, 70, 120, 20);

		freqWarning.setBackground(new java.awt.Color(255, 255, 255));
		freqWarning.setHorizontalAlignment(SwingConstants.RIGHT);
		jLayeredPane1.add(freqWarning);
		freqWarning.setBounds(620, 30, 190, 40);

		prescalerLabel.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
		prescalerLabel.setForeground(new java.awt.Color(255, 255, 255));
		prescalerLabel.setText("0");
		jLayeredPane1.add(prescalerLabel);
		prescalerLabel.setBounds(765, 77, 40, 20);

		enableUserSequenceMode.setBackground(new java.awt.Color(255, 255, 255));
		// Not opaque, so the background image shows around the check box.
		enableUserSequenceMode.setOpaque(false);
		enableUserSequenceMode.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				enableUserSequenceModeActionPerformed(evt);
			}
		});
		jLayeredPane1.add(enableUserSequenceMode);
		enableUserSequenceMode.setBounds(543, 70, 20, 20);

		channelSequenceButton.setText("Channel Sequence");
		channelSequenceButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				channelSequenceButtonActionPerformed(evt);
			}
		});
		jLayeredPane1.add(channelSequenceButton);
		channelSequenceButton.setBounds(440, 10, 140, 40);

		channelSelectionButton.setText("Channel Configuration");
		channelSelectionButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				channelSelectionButtonActionPerformed(evt);
			}
		});
		jLayeredPane1.add(channelSelectionButton);
		channelSelectionButton.setBounds(250, 360, 150, 40);

		resultResolution.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				resultResolutionActionPerformed(evt);
			}
		});
		jLayeredPane1.add(resultResolution);
		resultResolution.setBounds(470, 285, 180, 20);

		background.setBackground(new java.awt.Color(255, 255, 255));
		background.setFont(new java.awt.Font("Calibri", 0, 14)); // NOI18N
		background.setHorizontalAlignment(SwingConstants.LEFT);
		// The image must be on the classpath at this path; if getResource returns null, the
		// ImageIcon constructor throws.
		background.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/microchip/ADCmanager/final.jpg"))); // NOI18N
		background.setVerticalAlignment(SwingConstants.TOP);
		jLayeredPane1.add(background);
		background.setBounds(0, 0, 992, 535);

		jScrollPane1.setViewportView(jLayeredPane1);

		add(jScrollPane1, java.awt.BorderLayout.CENTER);
	}// </editor-fold>//GEN-END:initComponents

	private void channelSelectionButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_channelSelectionButtonActionPerformed
        
		// Deferred so the dialog is built and shown after this click event returns; the owner is
		// the window holding WindowManager's content, cast to JFrame, so that window must be a
		// JFrame.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				final SAME70ADCChannelSelection dialog = new SAME70ADCChannelSelection(
						(javax.swing.JFrame) SwingUtilities
								.getWindowAncestor(WindowManager
										.getContent()), true,
										getInstanceNumber());
				dialog.setTitle("Channel Configuration AFEC-"+getInstanceNumber());
				// Centres the dialog over this view.
				dialog.setLocationRelativeTo(ADCBlockView.this);
				dialog.setVisible(true);
			}
		});

    }//GEN-LAST:event_channelSelectionButtonActionPerformed

	private void resultResolutionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_resultResolutionActionPerformed
    }//GEN-LAST:event_resultResolutionActionPerformed

	private void channelSequenceButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_channelSequenceButtonActionPerformed

		// Same deferral and owner lookup as the channel configuration dialog.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				final SAME70ADCChannelSequence dialog = new SAME70ADCChannelSequence(
						(javax.swing.JFrame) SwingUtilities
								.getWindowAncestor(WindowManager
										.getContent()), true,
										getInstanceNumber());
				dialog.setTitle("Channel Sequnce Configuration AFEC-"+getInstanceNumber());
				dialog.setLocationRelativeTo(ADCBlockView.this);
				dialog.setVisible(true);
			}
		});

    }//GEN-LAST:event_channelSequenceButtonActionPerformed

	/**
	 * Needs no body: on release, the toggle model's own press handling calls
	 * BooleanCheckBoxModel.setSelected, which already writes the symbol.
	 */
	private void enableUserSequenceModeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_enableUserSequenceModeActionPerformed
    }//GEN-LAST:event_enableUserSequenceModeActionPerformed

	private void conversionModeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_conversionModeActionPerformed
    }//GEN-LAST:event_conversionModeActionPerformed

	private void resultSignActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_resultSignActionPerformed
    }//GEN-LAST:event_resultSignActionPerformed

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JLabel background;
	private javax.swing.JButton channelSelectionButton;
	private javax.swing.JButton channelSequenceButton;
	private javax.swing.JLabel clockFreq;
	private javax.swing.JLabel convTime;
	private javax.swing.JComboBox conversionMode;
	private javax.swing.JCheckBox enableUserSequenceMode;
	private javax.swing.JComboBox externalTriggerInput;
	private javax.swing.JLabel freqWarning;
	private javax.swing.JLayeredPane jLayeredPane1;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JSpinner prescaler;
	private javax.swing.JLabel prescalerLabel;
	private javax.swing.JComboBox resultResolution;
	private javax.swing.JComboBox resultSign;
	private javax.swing.JLabel title;
	// End of variables declaration//GEN-END:variables

	IntegerSymbol prescalerSymbol = null;

}
