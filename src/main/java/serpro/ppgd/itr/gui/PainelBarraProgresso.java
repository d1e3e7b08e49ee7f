/*
 * Shows a progress bar with a Cancel button and drives it for a TarefaMonitorada that reports
 * through the MonitorProgressoIf methods. Assigning a task registers this panel as its monitor;
 * exibir then puts the panel in a JFrame on macOS, or in a dialog from GuiUtil.novoDialog
 * elsewhere, and starts the task once that window opens. The task pushes values through
 * setProgress and setNote, which skip updates that fall off a multiple of the offset; it polls
 * isCanceled to learn of a Cancel click and calls close to hide and dispose the window. The macOS
 * flag, read once at construction, decides which window type exibir builds and close casts to.
 */
package serpro.ppgd.itr.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.itr.gui.util.MonitorProgressoIf;
import serpro.ppgd.itr.gui.util.TarefaMonitorada;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

public class PainelBarraProgresso extends JPanel implements MonitorProgressoIf {

    private int progress;
	private int offset;
	private TarefaMonitorada tarefa;
	private boolean cancelado;
	private String titulo;
	/**
	 * Read once per panel; exibir, setProgress and close all branch on it and so always agree on
	 * the window type.
	 */
	private boolean ehMac =  FabricaUtilitarios.isMac(); 

    /**
     * <p>
     * Construtor padrão.
     * </p>
     */
    public PainelBarraProgresso() {
    	super();
        this.initComponents();
        this.titulo = "";
        cancelado = false;
        progress = 0;
        offset = 0;
		// Stores a null task, so no monitor link is made.
		this.setTarefa(null);
        // The bar range starts as 0..0, so until setMaximum raises it, setProgress and setNote act
        // only for progress of 0 or below.
        pgbProgresso.setMinimum(0);
        pgbProgresso.setMaximum(0);
        pgbProgresso.setValue(this.progress);
        pgbProgresso.setStringPainted(true);
    }

    /**
     * <p>
     * Construtor.
     * </p>
     */
    public PainelBarraProgresso(String titulo, TarefaMonitorada tarefa) {
    	this();
        this.titulo = titulo;
        // Links the task back to this panel, after this() has built the components.
        setTarefa(tarefa);
    }

    /**
     * @see serpro.ppgd.itr.gui.util.MonitorProgressoIf#exibir()
     */
    public void exibir() {
    	// A task must be set before this call, since the window-opened handler calls start on
    	// getTarefa().
    	if (ehMac){
    		exibeJanelaMac();
    	} else {
    		exibeJanelaOutrosSistemas();    		
    	}
	}

	private void exibeJanelaOutrosSistemas() {
		JDialog dlg = GuiUtil.novoDialog( PlataformaPPGD.getPlataforma().getJanelaPrincipal(),
										  this,
										  true, 
										  getTitulo(), 
										  false);
    	dlg.addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
		    	// The task starts only once the window is open, so its first progress reports
		    	// reach a displayed panel.
		    	getTarefa().start();		    	
			}
		});
    	dlg.setVisible(true);
	}
	
    private void exibeJanelaMac() {
		// The panel becomes the frame's content pane, and the frame is packed and centred on the
		// screen.
		JFrame frame = new JFrame(getTitulo());
		frame.setContentPane(this);
		frame.pack();
		frame.setLocationRelativeTo(null);
    	frame.addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
		    	getTarefa().start();		    	
			}
		});
		frame.setVisible(true);
	}

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        pgbProgresso = new JProgressBar();
        jPanel1 = new JPanel();
        btnCancelar = new JButton();

        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/icones/CANCELAR.PNG"))); // NOI18N
        btnCancelar.setMnemonic('C');
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap(103, Short.MAX_VALUE)
                .add(btnCancelar)
                .add(98, 98, 98))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(btnCancelar)
        );

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(layout.createSequentialGroup()
                        .add(pgbProgresso, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                        .addContainerGap()))
                )
            );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(pgbProgresso, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }//GEN-END:initComponents

	private void btnCancelarActionPerformed (ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
		// Only raises the flag; the window stays open, and the task must poll isCanceled and stop
		// itself.
		cancelado = true;
    }//GEN-LAST:event_btnCancelarActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnCancelar;
    private JPanel jPanel1;
    private JProgressBar pgbProgresso;
    // End of variables declaration//GEN-END:variables

	public JProgressBar getPgbProgresso() {
		return this.pgbProgresso;
	}
	
	/**
	 *@see serpro.ppgd.itr.gui.util.MonitorProgressoIf#getMaximum()
	 */
	public int getMaximum() {
		return getPgbProgresso().getMaximum();
	}
	
	/**
	 *@see serpro.ppgd.itr.gui.util.MonitorProgressoIf#setMaximum(int)
	 */
	public void setMaximum(int max) {
		getPgbProgresso().setMaximum(max);
	}
	
	/**
	 *@see serpro.ppgd.itr.gui.util.MonitorProgressoIf#getMinimum()
	 */
	public int getMinimum() {
		return getPgbProgresso().getMinimum();
	}
	
	/**
	 *@see serpro.ppgd.itr.gui.util.MonitorProgressoIf#setMinimum(int)
	 */
	public void setMinimum(int min) {
		getPgbProgresso().setMinimum(min);
	}
	
	public int getProgress() {
		return progress;
	}

     /**
      *@see serpro.ppgd.itr.gui.util.MonitorProgressoIf#setProgress(int)
      */
    public void setProgress(int progress) {
    	// Stored before any filtering, so getProgress and setNote see the value even when the bar
    	// is not updated.
    	this.progress = progress;
        // Values above the bar maximum are ignored. With offset 10, progress 25 leaves the bar
        // unchanged because 25 % 10 is 5, while 30 updates it; an offset of 0 turns the filter
        // off.
        if (progress <= this.getMaximum()) {        	
			if ((this.getOffset() != 0) && (progress % this.getOffset() != 0)) {
				return;
			}
            getPgbProgresso().setValue(this.getProgress());
            try {
				if (ehMac){
					// On macOS the frame is raised on every shown update; if the panel is not
					// inside a JFrame, the cast fails and the exception is only printed.
					Container con = this.getTopLevelAncestor();
					JFrame jframe = (JFrame) con;
					jframe.toFront();
				}
            }
            catch(Exception e) {
            	e.printStackTrace();
            }
            
        }
    }
    
	/**
	 *@see serpro.ppgd.itr.gui.util.MonitorProgressoIf#getOffset()
	 */
	public int getOffset() {
		return offset;
	}
	
	/**
	 *@see serpro.ppgd.itr.gui.util.MonitorProgressoIf#setOffset(int)
	 */
	public void setOffset(int offset) {
		this.offset = offset;
	}
	
	/**
	 *@see serpro.ppgd.itr.gui.util.MonitorProgressoIf#close()
	 */
	public void close() {
		// The window found by GuiUtil.getParent is cast to JFrame or JDialog, matching what exibir
		// created on this platform.
		Component janela = GuiUtil.getParent(this);
		janela.setVisible(false);
		if (ehMac){
			((JFrame) janela).dispose();
		} else {
			((JDialog) janela).dispose();
		}
	}
	
	/**
	 *@see serpro.ppgd.itr.gui.util.MonitorProgressoIf#isCanceled()
	 */
	public boolean isCanceled() {
		return cancelado;
	}
	
	/**
	 *@see serpro.ppgd.itr.gui.util.MonitorProgressoIf#setNote(java.lang.String)
	 */
	public void setNote(String note) {
        // Uses the last value passed to setProgress, so a note is shown only when that value
        // passes the same maximum and offset checks.
        if (progress <= this.getMaximum()) {
			if ((this.getOffset() != 0) && (progress % this.getOffset() != 0)) {
				return;
			}
            getPgbProgresso().setString(note);
        }
	}
	
	/**
	 *@see serpro.ppgd.itr.gui.util.MonitorProgressoIf#getNote()
	 */
	public String getNote() {
		return getPgbProgresso().getString();
	}
	
	/**
	 * Retorna a String 'titulo'
	 * 
	 * @return Retorna 'titulo'.
	 */
	public String getTitulo() {
		return titulo;
	}

	/**
	 * Seta a String 'titulo'
	 * 
	 * @param titulo String 'titulo' a ser setada.
	 */
	public void setTitulo( String titulo ) {
		this.titulo = titulo;
	}
	
	/**
	 * Retorna a tarefa associada ao monitor de progresso.
	 * 
	 * @return retorna a tarefa associada ao monitor de progresso.
	 */
	public TarefaMonitorada getTarefa() {
		return tarefa;
	}
	
	/**
	 * Seta, no monitor de progresso, a tarefa a ser monitorada.
	 * 
	 * @param tarefa tarefa a ser associada à esta classe
	 */
	public void setTarefa( TarefaMonitorada tarefa ) {
		this.tarefa = tarefa;
		// A null task is stored without registering; a non-null task gets this panel as its
		// monitor.
		if( this.tarefa != null )
			this.tarefa.setMonitor( this );
	}
}
